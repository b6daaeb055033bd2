/*
 * Maps playback data to the player's video stream and ad models. Streams whose SMIL ad vendor is
 * Velnodex are marked as such, and their URL is tagged with an extra query parameter.
 */
package dk.tv2.player.ovp.extension

import android.net.Uri

import dk.tv2.player.core.apollo.data.playback.Playback
import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.ad.Vendor
import dk.tv2.player.core.stream.video.VideoStream

private const val VENDOR_VELNODEX = "velnodex"
private const val VELNODEX_QUERY_PARAMETER = "yo.ac"

/**
 * DRM token and license URL come from the SMIL security license; the stream type is Velnodex or
 * else Unknown.
 */
fun Playback.toVideo(positionMs: Long) =
    VideoStream(
        url = this.getStreamUrl(),
        drmToken = smil.securityLicense.token,
        licenseUrl = smil.securityLicense.url,
        positionMs = positionMs,
        type = if (isVelnodex()) StreamType.Velnodex else StreamType.Unknown,
        thumbnailsUrl = thumbnailUrl
    )

/**
 * Only Velnodex ad streams get the extra query parameter; other stream URLs pass through unchanged.
 */
private fun Playback.getStreamUrl() = if (isVelnodex()) appendVelnodexStreamParams(smil.video.src) else smil.video.src

/**
 * Vendor ids with no matching Vendor entry map to Vendor.Unknown.
 */
fun PlaybackAd.toAd() = Ad(
    url = url,
    ppid = ppid,
    vendor = Vendor.values().firstOrNull { it.id == vendor } ?: Vendor.Unknown
)

/**
 * Uri.Builder encodes the parameter and appends it after any existing query.
 */
private fun appendVelnodexStreamParams(streamUrl: String): String {
    return Uri.parse(streamUrl)
        .buildUpon()
        .appendQueryParameter(VELNODEX_QUERY_PARAMETER, "true")
        .build()
        .toString()
}

/**
 * Exact, case-sensitive match against the ad vendor string.
 */
private fun Playback.isVelnodex() = smil.ad.vendor == VENDOR_VELNODEX
