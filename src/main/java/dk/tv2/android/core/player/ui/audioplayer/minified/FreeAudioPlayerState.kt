package dk.tv2.android.core.player.ui.audioplayer.minified

import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackState

/**
 * The audio player as the screens show it. progress is the played fraction (0..1) and duration
 * the item's length in milliseconds.
 */
data class FreeAudioPlayerState(
    val playbackState: FreeAudioPlaybackState = FreeAudioPlaybackState.Initial,
    val progress: Float = 0f,
    val duration: Long = 0L,
    val isServiceRunning: Boolean = false,
    val isPlaying: Boolean = false,
    val playbackSpeed: Float = 1.0f,
    val image: String = "",
    val title: String = "",
    val description: String = "",
) {
    val progressRatio: Float
        get() = progress

    /** The player has loaded the item and knows its duration. */
    val isReady: Boolean
        get() = playbackState is FreeAudioPlaybackState.Ready
}
