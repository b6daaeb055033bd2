package dk.tv2.android.core.player.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of the error array the Brightcove Playback API answers with, e.g. error_subcode
 * "CLIENT_GEO" for a geo-blocked video.
 */
data class BrightcoveErrorResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("error_subcode")
    val errorSubCode: String? = null,
    val message: String? = null,
)
