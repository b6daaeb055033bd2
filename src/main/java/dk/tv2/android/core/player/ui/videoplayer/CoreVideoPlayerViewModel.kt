/*
 * Owns one video's playback. On creation it asks the Brightcove playback API for the video, picks
 * a stream, optionally adds a pre-roll ad tag and builds a MediaItem. The view supplies the
 * ExoPlayer, ads loader and media source factory through onPlayerCreated, and whichever of the
 * lookup and the player arrives second starts playback through play. A player listener maps
 * buffering, ready and playing changes to state and to Adobe calls, while a 200 ms polling job
 * updates progress. onPlayerRelease undoes the player side and can be called repeatedly.
 */
package dk.tv2.android.core.player.ui.videoplayer

import android.net.Uri
import androidx.annotation.OptIn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.analytics.adobe.AdobeMediaUtil
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.player.data.network.api.BrightcovePlaybackApi
import dk.tv2.android.core.player.entity.BrightcoveError
import dk.tv2.android.core.player.entity.BrightcoveResult
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.entity.PlayerConfiguration
import dk.tv2.android.core.player.entity.SharedPlayerConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One video player: looks the video up in the playback service (with a pre-roll ad tag where the
 * video allows ads), plays it in the player the view creates, and keeps its progress, mute and
 * Adobe tracking.
 */
@OptIn(UnstableApi::class)
@HiltViewModel(assistedFactory = CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory::class)
class CoreVideoPlayerViewModel @AssistedInject constructor(
    @Assisted private val video: CoreVideo,
    @Assisted private val playerConfiguration: PlayerConfiguration,
    private val adobeMediaUtil: AdobeMediaUtil,
    private val sharedPlayerConfiguration: SharedPlayerConfiguration,
    private val brightcovePlaybackApi: BrightcovePlaybackApi,
    private val adRepository: AdRepository,
    appEnvironment: AppEnvironment,
) : ViewModel() {

    /**
     * isMuted has no default because it is seeded from the shared configuration; player is null
     * whenever no player is attached.
     */
    data class State(
        val isMuted: Boolean,
        val isPlaying: Boolean = false,
        val isLoading: Boolean = true,
        val error: BrightcoveError? = null,
        val mediaItem: MediaItem? = null,
        val player: ExoPlayer? = null,
        val progressRatio: Float = 0f,
    )

    /**
     * The starting mute value is read once, so later changes to the shared configuration don't
     * reach this state.
     */
    private val _state = MutableStateFlow(State(isMuted = sharedPlayerConfiguration.flow.value.isMutedOnStart))
    val state: StateFlow<State> = _state.asStateFlow()

    private var adsLoader: ImaAdsLoader? = null
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Guards trackSessionStart so Adobe gets one session start per player, even though STATE_READY
     * is reported again after seeks and rebuffering.
     */
    private var isSessionStarted = false
    private var progressJob: Job? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> _state.update { it.copy(isLoading = true) }
                Player.STATE_READY -> {
                    _state.update { it.copy(isLoading = false) }
                    // The session starts on READY, when the player can report the duration passed
                    // to Adobe.
                    trackSessionStart()
                }
                // Completion is reported here, but the session stays open until the player is
                // released.
                Player.STATE_ENDED -> adobeMediaUtil.onMediaComplete()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _state.update { it.copy(isPlaying = isPlaying) }
            if (isPlaying) adobeMediaUtil.onMediaPlay() else adobeMediaUtil.onMediaPause()
        }
    }

    init {
        // The lookup starts at construction, independent of the view; on failure the error is set
        // and isLoading cleared, so the error shows instead of a spinner.
        viewModelScope.launch { loadMediaItem() }
    }

    private suspend fun loadMediaItem() {
        when (val playbackData = brightcovePlaybackApi.getVideo(video.policyKey, video.accountId, video.videoId)) {
            is BrightcoveResult.Error -> _state.update { it.copy(error = playbackData.error, isLoading = false) }
            is BrightcoveResult.Success -> {
                val info = playbackData.data
                // Prefers a DASH source served over HTTPS, then the first source of any kind, then
                // an empty URI if there are none. With sources [HLS https, DASH http, DASH https],
                // the third one is picked.
                val uri = info.sources.firstOrNull { it.type == DASH_SOURCE_TYPE && it.src?.startsWith(HTTPS) == true }?.src
                    ?: info.sources.firstOrNull()?.src
                    ?: ""
                // No ad when the video isn't ad-supported, isn't VOD or asks to skip ads;
                // otherwise the ad request carries the autoplay setting and the current mute
                // state.
                val adsUrl = if (!info.isAdSupported || !info.isVOD || video.skipAds) {
                    null
                } else {
                    adRepository.getPreRollVideoAdUrl(video.ad, info.mimes, playerConfiguration.autoPlay, _state.value.isMuted)
                }
                val mediaItem = MediaItem.Builder().run {
                    setUri(Uri.parse(uri))
                    if (adsUrl != null) setAdsConfiguration(MediaItem.AdsConfiguration.Builder(adsUrl).build())
                    build()
                }
                _state.update { it.copy(mediaItem = mediaItem) }
                // Plays right away only if the view already created a player; otherwise
                // onPlayerCreated starts playback from the stored mediaItem.
                _state.value.player?.let { play(it, mediaItem) }
            }
        }
    }

    /**
     * The view made the player; it starts the video once the video has been looked up, and by
     * itself only when the configuration says so.
     */
    fun onPlayerCreated(
        exoPlayer: ExoPlayer,
        imaAdsLoader: ImaAdsLoader,
        mediaSourceFactory: DefaultMediaSourceFactory,
    ) {
        // Clears any earlier player, ads loader and progress job first, so a second call doesn't
        // leave two players or two polling loops.
        onPlayerRelease()
        adsLoader = imaAdsLoader
        this.mediaSourceFactory = mediaSourceFactory
        // Volume is set before playback starts, so a muted start is silent from the beginning.
        exoPlayer.volume = if (_state.value.isMuted) 0f else 1f
        exoPlayer.addListener(playerListener)
        _state.update { it.copy(player = exoPlayer) }
        _state.value.mediaItem?.let { play(exoPlayer, it) }
        // Polls every 200 ms until onPlayerRelease cancels it; updateProgress does nothing while
        // the duration is unknown.
        progressJob = viewModelScope.launch {
            while (true) {
                updateProgress()
                delay(PROGRESS_INTERVAL_MILLIS)
            }
        }
    }

    private fun play(player: ExoPlayer, mediaItem: MediaItem) {
        // The IMA loader is given the player before the media source with ads is set and prepared.
        adsLoader?.setPlayer(player)
        val mediaSource = mediaSourceFactory?.createMediaSource(mediaItem)
        // With a factory, the media source carries the ad insertion components; without one, the
        // plain media item is set. startPosition is in milliseconds.
        if (mediaSource != null) player.setMediaSource(mediaSource, video.startPosition) else player.setMediaItem(mediaItem, video.startPosition)
        // Without autoPlay the player is prepared but waits for a tap.
        player.playWhenReady = playerConfiguration.autoPlay
        player.prepare()
    }

    fun onPlayerSingleTap() {
        val player = _state.value.player ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    fun onToggleMute() {
        val isMuted = !_state.value.isMuted
        // The state flips even when no player is attached, and the choice is saved to the shared
        // configuration for later players.
        _state.value.player?.volume = if (isMuted) 0f else 1f
        _state.update { it.copy(isMuted = isMuted) }
        if (isMuted) adobeMediaUtil.onMuteStart() else adobeMediaUtil.onMuteEnd()
        sharedPlayerConfiguration.update(SharedPlayerConfiguration.Configuration(isMuted))
    }

    fun seekTo(progressRatio: Float) {
        val player = _state.value.player ?: return
        // Duration is unset (negative) or zero before the item is ready, and no seek happens then.
        // With a duration of 120000 ms, ratio 0.25 seeks to 30000 ms.
        if (player.duration <= 0) return
        player.seekTo((player.duration * progressRatio).toLong())
    }

    fun onPlayerPause() {
        _state.value.player?.pause()
    }

    fun onPlayerRelease() {
        // Each step checks for null, so calling this twice, or before onPlayerCreated, only resets
        // state.
        progressJob?.cancel()
        mediaSourceFactory?.clearLocalAdInsertionComponents()
        mediaSourceFactory = null
        adsLoader?.release()
        adsLoader = null
        _state.value.player?.let {
            it.removeListener(playerListener)
            it.release()
            adobeMediaUtil.onSessionEnd()
            isSessionStarted = false
        }
        // mediaItem is kept, so a new player from onPlayerCreated plays the same video without
        // another lookup.
        _state.update { it.copy(player = null, isPlaying = false) }
    }

    override fun onCleared() {
        // Releases the player here too, in case the view's dispose never ran.
        onPlayerRelease()
        super.onCleared()
    }

    private fun updateProgress() {
        val player = _state.value.player ?: return
        if (player.duration <= 0) return
        // Position 45000 ms of 180000 ms gives 0.25, clamped to 0..1; Adobe receives the playhead
        // in seconds, here 45.0.
        _state.update { it.copy(progressRatio = (player.currentPosition.toFloat() / player.duration).coerceIn(0f, 1f)) }
        adobeMediaUtil.onMediaPlayheadUpdate(player.currentPosition / 1000.0)
    }

    private fun trackSessionStart() {
        val player = _state.value.player ?: return
        if (isSessionStarted) return
        isSessionStarted = true
        // Duration goes to Adobe in seconds; streamType receives the video's livestreamId as it
        // stands.
        adobeMediaUtil.onSessionStart(
            videoId = video.videoId,
            duration = player.duration / 1000.0,
            title = video.title,
            streamType = video.livestreamId,
            isMuted = _state.value.isMuted,
            isLive = playerConfiguration.isLive,
        )
    }

    companion object {
        private const val HTTPS = "https://"
        private const val DASH_SOURCE_TYPE = "application/dash+xml"
        /**
         * Progress and the Adobe playhead are updated five times a second.
         */
        private const val PROGRESS_INTERVAL_MILLIS = 200L

        /**
         * Lets hiltViewModelScoped pass the video and configuration at creation; the view keys the
         * instance by video.uuid.
         */
        @AssistedFactory
        interface CoreVideoPlayerViewModelFactory {
            fun create(video: CoreVideo, playerConfiguration: PlayerConfiguration): CoreVideoPlayerViewModel
        }
    }
}
