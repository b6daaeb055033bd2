package dk.tv2.player.core

import android.os.Parcelable

interface Request : Parcelable {

    val id: String

    /*
     * 'Start at' position.
     */
    val startPosition: Long

    /*
     * Should ads be skipped for this request/video
     */
    val skipAds: Boolean

    /*
     * URL of the channel image
     */
    val channelImageUrl: String?

    /*
     * How playback was initiated
     */
    val initiationType: PlayerInitiationType

    /**
     * Returns a Request with the new type, so callers should keep the returned instance.
     */
    fun updateInitiationType(initiationType: PlayerInitiationType): Request
}
