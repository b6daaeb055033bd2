/*
 * Immutable data holder pairing a tab's title with its URL.
 */
package dk.tv2.android.core.domain.data.network.response.appservice.section

data class UrlTabResponse(
    val title: String,
    val url: String
)
