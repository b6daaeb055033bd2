/*
 * View item for a titled list of sections; viewType defaults to SECTIONLIST and uuid is random per
 * instance.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import dk.tv2.android.core.sharedsport.domain.entity.section.Section
import java.util.UUID

data class SectionList(
        override val viewType: SportViewItemType = SportViewItemType.SECTIONLIST,
        override val uuid: String = UUID.randomUUID().toString(),
        val title: String?,
        val sections: List<Section>): SportViewItem
