package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * What analytics reports a section tab as.
 */
data class AnalyticsParameters(
    val name: String?,
    val section: String?,
)
