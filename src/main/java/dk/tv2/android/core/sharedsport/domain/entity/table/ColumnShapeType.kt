/*
 * Serializable set of the two shapes a column shape can take.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable

enum class ColumnShapeType {
    RECTANGLE,
    CIRCLE,
}
