/*
 * A quote, its citation and a background colour form one editorial view item.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor
import java.util.UUID

/**
 * The random default uuid makes otherwise identical quotes unequal.
 */
data class EditorialQuoteContent(
    override val viewType: EditorialViewItemType,
    val quote: String,
    val cite: String,
    val backgroundColor: DynamicColor,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
