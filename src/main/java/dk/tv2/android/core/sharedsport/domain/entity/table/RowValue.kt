/*
 * Holds one styled table cell value, which can nest child values through items to form a tree read
 * by kotlinx.serialization.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from the input takes its default; for example,
 * a missing value becomes "0".
 */
@Serializable
data class RowValue(
    val color: String = "",
    val fontWeight: String = "",
    val hexColor: String = "",
    val itemType: ColumnItemType = ColumnItemType.UNKNOWN,
    val items: List<RowValue> = listOf(),
    val orientation: LayoutOrientation = LayoutOrientation.VERTICAL,
    val shape: ColumnShapeType = ColumnShapeType.RECTANGLE,
    val value: String = "0",
)
