package dk.tv2.android.core.player.service.minifiedplayer

/**
 * What the audio player last reported. Positions and durations are in milliseconds.
 */
sealed class FreeAudioPlaybackState {
    /** Nothing loaded, or playback stopped. */
    data object Initial : FreeAudioPlaybackState()

    data class Buffering(val progress: Long) : FreeAudioPlaybackState()

    data class Ready(val duration: Long) : FreeAudioPlaybackState()

    data class Playing(val isPlaying: Boolean) : FreeAudioPlaybackState()

    /** The position, reported every second while playing. */
    data class Progress(val progress: Long) : FreeAudioPlaybackState()

    /** The item played to its end. */
    data object Completed : FreeAudioPlaybackState()
}
