package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * An error the service shows in place of content.
 */
data class ErrorMessageContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.ErrorMessage,
    val title: String?,
    val message: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
