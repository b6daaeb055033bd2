package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * Whether the live blog is running.
 */
data class LiveBlogStatusContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.LiveblogStatus,
    val text: String?,
    val isLive: Boolean? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
