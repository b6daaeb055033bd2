/*
 * Playback error callbacks with empty defaults, so implementers override only what they need.
 */
package dk.tv2.player.core.error.listener

interface PlayerErrorListener {
    fun onNonFatalPlaybackError(error: Throwable) {}
    fun onFatalPlaybackError(error: Throwable) {}
}
