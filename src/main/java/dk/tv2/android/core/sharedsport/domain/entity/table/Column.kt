/*
 * Serializable table column in which every field has a default, so absent keys decode to center
 * alignment, a regular owner, empty rows and zero span.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
data class Column(
    val alignment: ColumnAlignment = ColumnAlignment.CENTER,
    val owner: ColumnOwner = ColumnOwner.REGULAR,
    val rowType: String = "",
    val rowValues: List<RowValue> = emptyList(),
    val span: Int = 0
)
