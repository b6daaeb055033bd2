/*
 * Wraps a plain list of view items for a set of sections.
 */
package dk.tv2.android.core.sharedsport.domain.entity.section

import dk.tv2.android.core.common.network.ViewItem

data class SectionsList(
    val viewItems: List<ViewItem>
)
