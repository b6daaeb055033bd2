/*
 * Wraps the article's Chartbeat statistics, which stay null when the JSON omits them.
 */
package dk.tv2.android.core.domain.data.network.response

class ArticleStatisticsResponse {
  var chartbeat: ChartbeatStatisticsResponse? = null
}
