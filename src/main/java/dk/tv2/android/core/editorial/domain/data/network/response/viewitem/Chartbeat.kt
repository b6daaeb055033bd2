package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.analytics.util.data.ChartbeatData

/**
 * How a page is reported to Chartbeat: its view id (path) and title.
 */
data class Chartbeat(
    val viewId: String?,
    val title: String? = null,
) {
    companion object {
        fun Chartbeat.getChartbeatData() = ChartbeatData(viewId = viewId.orEmpty(), title = title)
    }
}
