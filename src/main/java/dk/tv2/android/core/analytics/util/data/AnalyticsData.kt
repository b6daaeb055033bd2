package dk.tv2.android.core.analytics.util.data

/**
 * What is known about a posted screen or event beyond its name.
 */
data class AnalyticsData(
    val articleData: ArticleData? = null,
    val chartbeatData: ChartbeatData? = null,
    val pageName: String? = null,
    val userNavigatedFrom: String? = null,
    val adobeWebEventPayload: String? = null,
    val customData: Map<String, String> = emptyMap(),
)

/**
 * The article an article screen shows.
 */
data class ArticleData(
    val articleId: String? = null,
    val title: String? = null,
)

/**
 * How an article is reported to Chartbeat: its view id (path) and title.
 */
data class ChartbeatData(
    val viewId: String,
    val title: String? = null,
)
