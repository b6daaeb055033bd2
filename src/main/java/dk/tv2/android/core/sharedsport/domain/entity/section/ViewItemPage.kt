/*
 * Holds a page's view items in a persistent list, so the page cannot be changed in place.
 */
package dk.tv2.android.core.sharedsport.domain.entity.section

import dk.tv2.android.core.common.network.ViewItem
import kotlinx.collections.immutable.PersistentList

data class ViewItemPage(
    val viewItems: PersistentList<ViewItem>
)
