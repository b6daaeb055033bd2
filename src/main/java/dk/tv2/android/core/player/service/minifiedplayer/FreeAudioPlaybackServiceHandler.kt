/*
 * Wraps an injected ExoPlayer for audio playback and turns its callbacks and UI events into one
 * StateFlow of FreeAudioPlaybackState. Callers load media through the add methods, then send
 * FreeAudioPlayerEvent values to onPlayerEvent, which seeks, plays, pauses, stops or cycles the
 * speed. The handler registers itself as the player's listener. onPlaybackStateChanged publishes
 * Buffering, Ready and Completed, while onIsPlayingChanged publishes Playing and starts or cancels
 * a coroutine that publishes Progress every second. The cached duration and initialProgressRatio
 * link these callbacks to the event handler.
 */
package dk.tv2.android.core.player.service.minifiedplayer

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerEvent
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class FreeAudioPlaybackServiceHandler @Inject constructor(
    @Named("mediaPlayer") private val player: ExoPlayer
) :
    Player.Listener {

    companion object {
        private const val BACKWARD_INCREMENT_MS = 10000
        private const val FORWARD_INCREMENT_MS = 10000
        private const val PROGRESS_UPDATE_INTERVAL_MS = 1000L // Interval in milliseconds
    }

    @Volatile
    var isReadAloud: Boolean = false
    private var duration: Long = 0L
    /**
     * Fraction of the duration to seek to on the next STATE_READY. It is set to -1 once used, so
     * later READY states after buffering do not seek again.
     */
    private var initialProgressRatio: Float = 0f

    private val _freeAudioPlaybackState =
        MutableStateFlow<FreeAudioPlaybackState>(FreeAudioPlaybackState.Initial)
    val freeAudioPlaybackState: StateFlow<FreeAudioPlaybackState> = _freeAudioPlaybackState.asStateFlow()
    private var currentPlaybackSpeed: Float = 1.0f
    private val playbackSpeeds = listOf(0.75f, 1.0f, 1.25f, 1.5f, 1.75f)
    /**
     * Holds the running progress loop and is replaced each time playback starts.
     */
    private var job: (Job) = Job()

    init {
        player.addListener(this)
    }

    /**
     * The ratio is stored before prepare so the READY callback can apply it. A ratio of 1 or more
     * skips the seek.
     */
    fun addMediaItem(mediaItem: MediaItem, progressRatio: Float) {
        initialProgressRatio = progressRatio
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    fun addMediaSource(
        mediaSource: MediaSource,
        playWhenReady: Boolean = false,
    ) {
        player.apply {
            setMediaSource(mediaSource)
            setPlayWhenReady(playWhenReady)
            prepare()
        }
    }

    fun addMediaItemList(mediaItemList: List<MediaItem>) {
        player.setMediaItems(mediaItemList)
        player.prepare()
    }

    fun setPlaybackSpeed(playbackSpeed: Float) {
        currentPlaybackSpeed = playbackSpeed
        player.setPlaybackSpeed(playbackSpeed)
    }

    fun getPlaybackSpeed(): Float {
        return currentPlaybackSpeed
    }

    fun clearPlayer() {
        player.clearMediaItems()
    }

    suspend fun onPlayerEvent(freeAudioPlayerMediaEvent: FreeAudioPlayerEvent) {
        when (freeAudioPlayerMediaEvent) {
            FreeAudioPlayerEvent.Backward -> {
                // After seeking, PlayPause toggles the play state, so a playing player pauses and
                // a paused one plays.
                player.seekTo(player.currentPosition - BACKWARD_INCREMENT_MS)
                onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }

            FreeAudioPlayerEvent.Forward -> {
                player.seekTo(player.currentPosition + FORWARD_INCREMENT_MS)
                onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }

            FreeAudioPlayerEvent.PlayPause -> {
                // The end check uses the last published Progress, or 0 for any other state. With
                // duration 60000 and last progress 60000, it seeks to 0 and stops; because the
                // player is then not playing, the else branch prepares it and plays from the
                // start.
                val progress = (freeAudioPlaybackState.value as? FreeAudioPlaybackState.Progress)?.progress ?: 0L
                if (progress >= duration) {
                    player.seekTo(0L)
                    player.stop()
                }
                if (player.isPlaying) {
                    player.pause()
                    stopProgressUpdate()
                } else {
                    // The position updates start when the player reports it plays (onIsPlayingChanged).
                    player.prepare()
                    player.play()
                }
            }

            FreeAudioPlayerEvent.Stop -> {
                player.stop()
                job?.cancel()
                _freeAudioPlaybackState.value = FreeAudioPlaybackState.Initial
            }

            is FreeAudioPlayerEvent.UpdateProgress -> {
                // newProgress is a fraction of the duration: 0.25 of 200000 ms seeks to 50000 ms.
                player.seekTo((player.duration * freeAudioPlayerMediaEvent.newProgress).toLong())
                onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }

            FreeAudioPlayerEvent.ChangePlaybackSpeed -> {
                // Cycles through the list and wraps at the end: 1.0 becomes 1.25 and 1.75 becomes
                // 0.75. A speed not in the list gives index -1, so it moves to 0.75.
                val currentIndex = playbackSpeeds.indexOf(currentPlaybackSpeed)
                val newPlaybackSpeed =
                    if (currentIndex < playbackSpeeds.size - 1) playbackSpeeds[currentIndex + 1] else playbackSpeeds[0]
                Timber.tag("Robin").d("Setting new playback speed $newPlaybackSpeed")
                currentPlaybackSpeed = newPlaybackSpeed
                player.setPlaybackSpeed(newPlaybackSpeed)
            }

            FreeAudioPlayerEvent.StartAudioService -> {
            }

            FreeAudioPlayerEvent.StopAudioService -> {
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING ->
                _freeAudioPlaybackState.value =
                    FreeAudioPlaybackState.Buffering(player.currentPosition)

            Player.STATE_READY -> {
                // With a ratio of 0.5 and a duration of 120000, this seeks to 60000 on the first
                // READY.
                if (initialProgressRatio != -1f) {
                    if (initialProgressRatio < 1f) {
                        player.seekTo((initialProgressRatio * player.duration).toLong())
                    }
                    initialProgressRatio = -1f
                }
                // Cached for the end-of-media check in PlayPause.
                duration = player.duration
                _freeAudioPlaybackState.value = FreeAudioPlaybackState.Ready(duration)
            }

            Player.STATE_ENDED -> {
                _freeAudioPlaybackState.value = FreeAudioPlaybackState.Completed
            }

            Player.STATE_IDLE -> {}
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Keeps the Completed state from being overwritten when playback stops at the end.
        if (freeAudioPlaybackState.value is FreeAudioPlaybackState.Completed) return
        _freeAudioPlaybackState.value = FreeAudioPlaybackState.Playing(
            isPlaying = isPlaying
        )
        if (isPlaying) {
            // Each start launches a fresh loop on the IO dispatcher, and the job field then points
            // to it.
            job = CoroutineScope(Dispatchers.IO).launch { startProgressUpdate()  }
        } else {
            stopProgressUpdate()
        }
    }

    private suspend fun startProgressUpdate() {
        // Runs until the job is cancelled. delay is where the cancellation takes effect.
        while (true) {
            delay(PROGRESS_UPDATE_INTERVAL_MS)
            _freeAudioPlaybackState.value =
                FreeAudioPlaybackState.Progress(getCurrentPlayerPosition())
        }
    }

    private fun stopProgressUpdate() {
        job?.cancel()
        // Publishes Playing(false) on pause, which replaces any Progress value.
        _freeAudioPlaybackState.value = FreeAudioPlaybackState.Playing(false)
    }

    private fun getCurrentPlayerPosition(): Long {
        // The loop runs on IO, so the position is read on the main dispatcher, and the IO thread
        // blocks until the read returns.
        return runBlocking(Dispatchers.Main.immediate) {
            player.currentPosition
        }
    }
}
