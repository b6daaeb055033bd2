/*
 * Holds an editorial list entry for a sport view list, keyed by section id, where viewType and a
 * random uuid need no arguments.
 */
package dk.tv2.android.core.sharedsport.domain.entity.editorial

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

data class EditorialList(
    val sectionId: String,
    override val viewType: SportViewItemType = SportViewItemType.EDITORIALLIST,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
