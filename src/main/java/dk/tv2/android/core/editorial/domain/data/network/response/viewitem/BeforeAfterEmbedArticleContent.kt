package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * Two images of the same scene the reader slides between.
 */
data class BeforeAfterEmbedArticleContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.BeforeAfterEmbedArticle,
    val beforeImageURL: String?,
    val afterImageURL: String?,
    val caption: String? = null,
    val credit: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
