/*
 * Models an embedded toolbox block with an HTML body and a title, plus nested view items, so one
 * block can hold further editorial items.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * The viewType here has no default, so each caller must choose it.
 */
data class EditorialToolboxEmbedContent(
    override val viewType: EditorialViewItemType,
    val contentHtml: String,
    val title: String,
    val items: PersistentList<EditorialViewItem>,
    val wrapperBackgroundColor: DynamicColor? = null,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
