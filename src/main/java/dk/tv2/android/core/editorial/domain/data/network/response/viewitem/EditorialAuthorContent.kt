/*
 * Holds a byline view item with an optional image, a layout, an alignment that defaults to left,
 * an optional primary text and link, and an optional persistent list of authors.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * When no uuid is passed, each construction draws a new random one, so two items with otherwise
 * equal fields are not equal.
 */
data class EditorialAuthorContent(
    override val viewType: EditorialViewItemType,
    val image: String?,
    val layout: BylineLayout,
    val alignment: BylineAlignment = BylineAlignment.LEFT,
    val primary: String?,
    val primaryUrl: String?,
    val authors: PersistentList<ArticleAuthor>?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
