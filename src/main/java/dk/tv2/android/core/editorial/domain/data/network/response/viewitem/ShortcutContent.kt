package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID

/**
 * A button that opens a deep link.
 */
data class ShortcutContent(
    override val viewType: EditorialViewItemType = EditorialViewItemType.Shortcut,
    val title: String?,
    val deeplink: String?,
    val imageURL: String? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
