package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * Tells the reader they have seen every new item.
 */
data class NewsFeedCaughtUpContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.NewsfeedCaughtUp,
    val title: String?,
    val text: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
