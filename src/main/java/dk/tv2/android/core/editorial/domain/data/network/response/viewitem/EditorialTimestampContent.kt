package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * When an article was published and last updated, epoch seconds.
 */
data class EditorialTimestampContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.TimestampArticle,
    val created: Long?,
    val updated: Long? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
