/*
 * Bundles a list of view items into one deck item, tagged TeaserDeck and paged unless told
 * otherwise.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.ViewItem
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * Items are typed as general ViewItem, not EditorialViewItem.
 */
data class EditorialTeaserDeck(
    override val viewType: EditorialViewItemType = EditorialViewItemType.TeaserDeck,
    val items: PersistentList<ViewItem>,
    val isPagingEnabled: Boolean = true,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
