/*
 * Player state callbacks delivered by PlayerStatePromoter; every method has an empty default body,
 * so implementers override only the events they need.
 */
package dk.tv2.player.core.promoter

import dk.tv2.player.core.meta.Meta

interface PlayerListener {
    fun onPlayerIdle() {}
    fun onVideoBuffering() {}
    fun onVideoPlaying() {}
    fun onVideoPaused() {}
    fun onVideoPositionChanged(progressMs: Long) {}
    fun onVideoDurationChanged(durationMs: Long) {}
    fun onVideoCompleted() {}
    fun onAdBuffering() {}
    fun onAdPlaying() {}
    fun onAdCompleted() {}
    fun onContentChanged(info: Meta) {}
    fun onPlaybackError(error: PlayerErrorException) {}
    fun onVodClicked(guid: String) {}
}
