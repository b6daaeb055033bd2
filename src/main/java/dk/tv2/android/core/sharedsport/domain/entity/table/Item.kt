/*
 * Holds one table item's styling and content as strings, each empty by default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

data class Item(
    val color: String = "",
    val fontWeight: String = "",
    val itemType: String = "",
    val value: String = "",
)
