/*
 * Holds one video's metadata from the guid lookup as an immutable data class, with its source list
 * in videoTypes, and implements Response.
 */
package dk.tv2.player.mpx.network.video.response

import dk.tv2.player.core.utils.network.Response

/** Pure data source */
data class VideoMetaData(
        val title: String,
        val description: String,
        val category: String,
        val id: String,
        val guid: String,
        val thumbnail: String,
        val disableAutoPlay: Boolean,
        val mediaType: String,
        val liveStatus: String,
        val excludeInList: Boolean,
        val duration: Float,
        val videoTypes: List<VideoType>,
        val pubDate: Long,
        val author: String,
        val credits: List<String>,
        val copyright: String,
        val adPolicyId: String,
        val smilUrl: String
) : Response {

    companion object {
        /**
         * A compile-time constant exposed on the companion object, so other code can read it
         * without an instance.
         */
        const val TYPE_LIVE = "live"
    }
}
