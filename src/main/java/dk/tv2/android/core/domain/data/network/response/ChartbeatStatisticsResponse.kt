package dk.tv2.android.core.domain.data.network.response

/**
 * An article's Chartbeat statistics as the older article endpoint sends them; nothing reads its fields yet.
 */
class ChartbeatStatisticsResponse
