/*
 * Holds a video's id, headline and description, each possibly null.
 */
package dk.tv2.android.core.domain.data.network.response.appservice

data class VideoResponse(
    val id: String?,
    val headline: String?,
    val description: String?,
)
