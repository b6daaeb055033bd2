/*
 * Serializable alignment of a table column, which Column sets to CENTER by default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
enum class ColumnAlignment {
    LEADING,
    CENTER,
    TRAILING
}
