/*
 * Serializable choice of two column owners, regular or detailed.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
enum class ColumnOwner {
    REGULAR, DETAILED
}
