package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * The "more posts" item at the end of a live-blog page: where the next page starts.
 */
data class LiveBlogNextContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LiveblogNext,
    val action: String?,
    val postId: String?,
    val nextId: String?,
    val page: Int = 1,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
