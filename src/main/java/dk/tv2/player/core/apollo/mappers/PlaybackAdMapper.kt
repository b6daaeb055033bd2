/*
 * Maps the playback ad query result to PlaybackAd. It defaults url and ppid to empty strings and
 * passes vendor through as it is.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.playback.PlaybackAd
import dk.tv2.player.mobile.Play_android_playbackAdQuery

internal fun Play_android_playbackAdQuery.Ad.toAdViewData(): PlaybackAd {
    return PlaybackAd(
        url = this.url ?: "",
        ppid = this.ppid ?: "",
        vendor = this.vendor,
    )
}
