/*
 * Lists the live-stream phases a video ping can report, which Gson parses from either the
 * lowercase or the uppercase name.
 */
package dk.tv2.android.core.player.data.network.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
enum class VideoPingStateResponse: java.io.Serializable {

    /**
     * kotlinx serialization ignores these Gson names and uses the constant names, such as PreLive.
     */
    @SerializedName(value = "prelive", alternate = ["PRELIVE"]) PreLive,
    @SerializedName(value = "live", alternate = ["LIVE"]) Live,
    @SerializedName(value = "postlive", alternate = ["POSTLIVE"]) PostLive,
    @SerializedName(value = "unknown", alternate = ["UNKNOWN"]) Unknown
}
