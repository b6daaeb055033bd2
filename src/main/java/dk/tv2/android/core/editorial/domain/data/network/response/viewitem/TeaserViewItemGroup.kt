/*
 * Holds an editorial view item that groups child view items, with an optional background color or
 * image URL, a layout orientation and insets.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * The uuid defaults to a new random UUID string, so two instances built without one are not equal
 * even when every other field matches.
 */
data class TeaserViewItemGroup(
    override val viewType: EditorialViewItemType,
    val background: DynamicColor? = null,
    val backgroundImageURL: String? = null,
    val items: PersistentList<ViewItem>,
    val orientation: ViewItemOrientation,
    val viewContainsOwnPadding: Boolean = false,
    val insets: ViewItemInsets = ViewItemInsets(),
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : EditorialViewItem
