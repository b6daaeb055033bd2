package dk.tv2.android.core.player.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * A video as the Brightcove Playback API describes it. duration is in milliseconds and is 0 or
 * missing for live streams; ad_keys is set when ads may play with the video.
 */
data class BrightcoveVideoInfoResponse(
    val id: String? = null,
    val name: String? = null,
    val duration: Long? = null,
    @SerializedName("ad_keys")
    val adKeys: String? = null,
    val sources: List<BrightcoveSourceResponse> = emptyList(),
) {
    val isVOD: Boolean
        get() = (duration ?: 0) > 0

    val isAdSupported: Boolean
        get() = adKeys != null

    /**
     * The distinct media types of the sources, as ad requests name them.
     */
    val mimes: List<String>
        get() = sources.mapNotNull { it.type }.distinct()
}

data class BrightcoveSourceResponse(
    val src: String? = null,
    val type: String? = null,
)
