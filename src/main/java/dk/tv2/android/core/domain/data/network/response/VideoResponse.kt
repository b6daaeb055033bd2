/*
 * Holds one video's identifier from a network response; it may be null.
 */
package dk.tv2.android.core.domain.data.network.response

class VideoResponse(
    val videoId: String? = null
)
