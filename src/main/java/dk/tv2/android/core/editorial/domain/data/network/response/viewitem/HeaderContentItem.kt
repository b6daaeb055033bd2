package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * A header inside an article.
 */
data class HeaderContentItem(
    override val viewType: EditorialViewItemType = EditorialViewItemType.HeaderContentArticle,
    val title: String?,
    val subtitle: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
