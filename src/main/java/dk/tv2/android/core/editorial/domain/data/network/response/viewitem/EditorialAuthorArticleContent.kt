/*
 * View item for an author article, holding image, layout and author details for one editorial
 * entry.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import kotlinx.collections.immutable.PersistentList
import java.util.UUID

/**
 * The uuid default draws a new random value per instance, so two items with otherwise identical
 * fields are not equal.
 */
data class EditorialAuthorArticleContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.AuthorArticle,
    val image: String?,
    val layout: String?,
    val alignment: String?,
    val primary: String?,
    val primaryUrl: String?,
    val authors: PersistentList<ArticleAuthor>?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
