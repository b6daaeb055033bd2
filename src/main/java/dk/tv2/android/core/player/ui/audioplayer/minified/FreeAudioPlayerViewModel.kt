/*
 * Mirrors the playback state reported by the service handler into one StateFlow for the UI, and
 * passes user actions back to that handler. Collection starts in init and runs in viewModelScope,
 * so updates flow from the moment the instance exists. loadAudio and loadMediaSource fill the
 * display fields before handing media to the handler. A Ready state supplies the duration that
 * later Progress states are divided by, so progress ratios depend on Ready arriving first. A
 * Completed state sends Stop back through the handler.
 */
package dk.tv2.android.core.player.ui.audioplayer.minified

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.source.MediaSource
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
open class FreeAudioPlayerViewModel @Inject constructor(
    private val serviceHandler: FreeAudioPlaybackServiceHandler,
) : ViewModel() {
    /**
     * Only this class writes the state; every change is a copy of the current value, so fields not
     * named in a copy keep their earlier values.
     */
    private val _audioPlayerState = MutableStateFlow(FreeAudioPlayerState())
    val audioPlayerState: StateFlow<FreeAudioPlayerState> = _audioPlayerState.asStateFlow()

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            // Every emission is first stored as playbackState, Buffering included. Only after that
            // do the branches below derive the other fields.
            serviceHandler.freeAudioPlaybackState.collect { playbackState ->
                _audioPlayerState.value =
                    audioPlayerState.value.copy(playbackState = playbackState)
                if (playbackState !is FreeAudioPlaybackState.Buffering) {
                    if (playbackState is FreeAudioPlaybackState.Progress) {
                        // Turns the reported position into a ratio of the stored duration. For
                        // example, a position of 30000 with a duration of 120000 gives 0.25.
                        val progress = playbackState.progress.toFloat() / audioPlayerState.value.duration
                        // A zero ratio is ignored, so the progress set earlier is kept. That value
                        // may be the resume ratio set by loadAudio.
                        if (progress != 0f) { _audioPlayerState.value = audioPlayerState.value.copy(progress = progress) }
                    } else if (playbackState is FreeAudioPlaybackState.Ready) {
                        // Ready is the only state that sets duration and marks the service as
                        // running.
                        _audioPlayerState.update {
                            it.copy(
                                duration = playbackState.duration,
                                isServiceRunning = true,
                            )
                        }
                    } else if (playbackState is FreeAudioPlaybackState.Completed) {
                        // Stop the service player once playback has completed
                        onPlayerEvent(FreeAudioPlayerEvent.Stop)
                    }
                }
            }
        }
    }

    fun loadAudio(audioItem: AudioItem, mediaId: String) {
        val mediaItem = MediaItem.Builder()
            .setUri(audioItem.url)
            .setMediaId(mediaId)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_ALBUMS)
                    .setArtworkUri(Uri.parse(audioItem.image))
                    .setAlbumTitle(audioItem.title)
                    .setDisplayTitle(audioItem.title)
                    .build(),
            ).build()
        // Progress is set from the item's saved ratio, so the UI shows the resume point before the
        // handler reports any position.
        _audioPlayerState.value = audioPlayerState.value.copy(
            image = audioItem.image,
            title = audioItem.title,
            description = audioItem.description,
            progress = audioItem.progressRatio,
        )
        // The same ratio is passed to the handler along with the built item.
        serviceHandler.addMediaItem(mediaItem, audioItem.progressRatio)
    }

    fun loadMediaSource(
        m: MediaSource,
        playWhenReady: Boolean = false,
        title: String = "",
        imageUrl: String = "",
    ) {
        // Description is cleared because this path has none. Progress and duration are left as
        // they were.
        _audioPlayerState.value = audioPlayerState.value.copy(
            image = imageUrl,
            title = title,
            description = "",
        )
        serviceHandler.addMediaSource(m, playWhenReady)
    }

    fun setReadAloudMode(isReadAloud: Boolean) {
        // The flag is only stored on the handler; this class reads it nowhere.
        serviceHandler.isReadAloud = isReadAloud
    }

    fun clearPlayer() {
        serviceHandler.clearPlayer()
    }

    fun changePlaybackSpeed(playbackSpeed: Float) {
        serviceHandler.setPlaybackSpeed(playbackSpeed)
    }

    suspend fun onPlayerEvent(freeAudioPlayerMediaEvent: FreeAudioPlayerEvent) {
        when (freeAudioPlayerMediaEvent) {
            // These two events only change the state here and are not forwarded to the handler.
            FreeAudioPlayerEvent.StartAudioService -> {
                // Only isPlaying changes here. isServiceRunning stays as it is until a Ready state
                // arrives.
                _audioPlayerState.update { it.copy(isPlaying = true) }
            }

            // A stopped service counts as not running, so the next episode starts it again.
            FreeAudioPlayerEvent.StopAudioService -> {
                _audioPlayerState.update { it.copy(isPlaying = false, isServiceRunning = false) }
            }

            FreeAudioPlayerEvent.Backward -> {
                serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.Backward)
            }

            FreeAudioPlayerEvent.Forward -> {
                serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.Forward)
            }

            FreeAudioPlayerEvent.PlayPause -> {
                serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }

            FreeAudioPlayerEvent.Stop -> {
                serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.Stop)
            }

            FreeAudioPlayerEvent.ChangePlaybackSpeed -> {
                serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.ChangePlaybackSpeed)
                // The speed is read back after the event is forwarded, so the state holds the
                // handler's resulting speed. Reading it first would store the old speed.
                _audioPlayerState.value = audioPlayerState.value.copy(playbackSpeed = serviceHandler.getPlaybackSpeed())
            }

            is FreeAudioPlayerEvent.UpdateProgress -> {
                // The UI state is updated before the seek is forwarded, so the new position shows
                // at once rather than waiting for the handler's next Progress state.
                _audioPlayerState.value =
                    audioPlayerState.value.copy(progress = freeAudioPlayerMediaEvent.newProgress)
                serviceHandler.onPlayerEvent(
                    FreeAudioPlayerEvent.UpdateProgress(
                        freeAudioPlayerMediaEvent.newProgress,
                    ),
                )
            }
        }
    }

    /**
     * Asks the handler to stop playback when this view model is cleared.
     */
    override fun onCleared() {
        // Stop the service player when the view model goes away
        viewModelScope.launch {
            serviceHandler.onPlayerEvent(FreeAudioPlayerEvent.Stop)
        }
    }
}
