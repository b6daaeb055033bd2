/*
 * Serializable view id and title pair; as a data class, instances compare by both fields.
 */
package dk.tv2.android.core.domain.entity.section

import java.io.Serializable

data class ChartbeatSection(val viewid: String, val title: String) : Serializable {
    companion object {
        val EMPTY = ChartbeatSection("", "")
    }
}
