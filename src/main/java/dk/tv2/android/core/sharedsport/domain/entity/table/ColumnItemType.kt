/*
 * Serializable list of the content kinds a table column item can take.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
enum class ColumnItemType {
    TEXT,
    IMAGE,
    EMPTY,
    NUMBER,
    ICON,
    SPACER,
    SHAPE,
    COMPOSITE,
    UNKNOWN,
    URL
}
