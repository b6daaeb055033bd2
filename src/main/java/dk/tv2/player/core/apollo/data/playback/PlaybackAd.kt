/*
 * Holds an ad's url, ppid and vendor; EMPTY has all three blank.
 */
package dk.tv2.player.core.apollo.data.playback

data class PlaybackAd(val url: String, val ppid: String, val vendor: String) {
    companion object {
        val EMPTY = PlaybackAd("", "", "")
    }
}
