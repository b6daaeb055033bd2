/*
 * Serializable table row with a background colour string and a column list, both defaulting to
 * empty when absent.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
data class Row(

    val backgroundColor: String = "",
    val columns: List<Column> = emptyList(),
)
