/*
 * Holds an editorial view item for a list of text entries, with a nullable ordered flag; uuid
 * defaults to a new random UUID string.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID
import kotlinx.collections.immutable.PersistentList

data class TeaserViewListContent(
    override val viewType: EditorialViewItemType,
    val ordered: Boolean?,
    val items: PersistentList<String>,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
