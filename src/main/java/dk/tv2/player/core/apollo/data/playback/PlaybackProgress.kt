/*
 * Pairs a playback position with a duration; EMPTY sets both to zero.
 */
package dk.tv2.player.core.apollo.data.playback

data class PlaybackProgress(val position: Int, val duration: Int) {
    companion object {
        val EMPTY = PlaybackProgress(0, 0)
    }
}
