/*
 * Parcelable request for playing a URL directly; only id is required, and everything else has
 * defaults.
 */
package dk.tv2.player.core.contentloader.url

import dk.tv2.player.core.PlayerInitiationType
import dk.tv2.player.core.Request
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UrlRequest(
    override val id: String,
    override val startPosition: Long = 0,
    override val skipAds: Boolean = false,
    override val initiationType: PlayerInitiationType = PlayerInitiationType.MANUAL,
    val drmToken: String = "",
    override val channelImageUrl: String = ""
) : Request {

    /**
     * Returns a copy that differs only in initiation type; the original request is left unchanged.
     */
    override fun updateInitiationType(initiationType: PlayerInitiationType) = copy(initiationType = initiationType)
}
