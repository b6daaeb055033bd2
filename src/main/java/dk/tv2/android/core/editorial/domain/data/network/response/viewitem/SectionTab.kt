/*
 * Holds one section tab's title, deeplink, hint, index, and optional analytics and news list ids.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

data class SectionTab(
    val title: String,
    val deeplink: String,
    val contentHint: String,
    val index: Int,
    val analyticsParameters: AnalyticsParameters?,
    val newsListId: String?
)
