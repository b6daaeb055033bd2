/*
 * Holds a section's statistics view ID and title, nested in SectionResponse as its statistics
 * field.
 */
package dk.tv2.android.core.domain.data.network.response.section

data class ChartbeatSectionResponse(var viewID: String? = null, var title: String? = null) {
    companion object {
        /**
         * Uses empty strings rather than nulls, so reading either field gives a non-null value.
         */
        val EMPTY = ChartbeatSectionResponse("","")
    }
}
