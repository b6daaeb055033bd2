package dk.tv2.android.core.player.ui.audioplayer.minified

/**
 * A request to the audio player, from its controls or the screens that start audio.
 */
sealed class FreeAudioPlayerEvent {
    /** Ten seconds back. */
    data object Backward : FreeAudioPlayerEvent()

    /** Ten seconds on. */
    data object Forward : FreeAudioPlayerEvent()

    data object PlayPause : FreeAudioPlayerEvent()

    data object Stop : FreeAudioPlayerEvent()

    /** Seek to [newProgress], a fraction (0..1) of the duration. */
    data class UpdateProgress(val newProgress: Float) : FreeAudioPlayerEvent()

    /** The next playback speed in turn. */
    data object ChangePlaybackSpeed : FreeAudioPlayerEvent()

    data object StartAudioService : FreeAudioPlayerEvent()

    data object StopAudioService : FreeAudioPlayerEvent()
}
