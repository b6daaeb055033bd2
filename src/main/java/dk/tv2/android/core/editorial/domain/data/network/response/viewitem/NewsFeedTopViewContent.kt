package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * The head of the news feed.
 */
data class NewsFeedTopViewContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.NewsfeedTopArticle,
    val title: String?,
    val text: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
