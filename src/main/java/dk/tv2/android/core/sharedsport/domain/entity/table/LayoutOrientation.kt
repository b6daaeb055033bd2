/*
 * Serializable enum with two orientations, HORIZONTAL and VERTICAL, encoded by constant name.
 */
package dk.tv2.android.core.sharedsport.domain.entity.table

import kotlinx.serialization.Serializable

@Serializable
enum class LayoutOrientation {
    HORIZONTAL, VERTICAL
}
