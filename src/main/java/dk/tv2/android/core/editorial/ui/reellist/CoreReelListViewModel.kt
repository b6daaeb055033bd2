/*
 * Builds and drives a vertical list of short videos ("reels"), each backed by its own media3
 * player session with an optional pre-roll ad. Pages of videos come from ReelsRepository;
 * BrightcovePlaybackApi resolves each one into a playable MediaItem, or into an error entry,
 * before it is appended to the list held in CoreReelListState. The UI hands over an ExoPlayer, an
 * ImaAdsLoader and a media source factory through onPlayerWithAdsLoaderCreated; onPlayerRelease
 * must run before the next player is attached, and it also runs on clearing. Player and ad
 * callbacks, a 200 ms progress loop and a 1.5 s scroll timeout all feed the one state flow, which
 * also decides when the user may swipe.
 */
package dk.tv2.android.core.editorial.ui.reellist

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.google.ads.interactivemedia.v3.api.AdEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.adobe.AdobeMediaUtil
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.editorial.domain.repository.reels.ReelsRepository
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.data.network.api.BrightcovePlaybackApi
import dk.tv2.android.core.player.data.network.response.BrightcoveVideoInfoResponse
import dk.tv2.android.core.player.entity.BrightcoveResult
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.entity.SharedPlayerConfiguration
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.mutate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this view model through the assisted factory below, which supplies the optional
 * starting video, the reel id and the data context; the remaining dependencies are injected.
 */
@HiltViewModel(assistedFactory = CoreReelListViewModel.Companion.CoreReelListViewModelFactory::class)
class CoreReelListViewModel @AssistedInject constructor(
    @Assisted("video") private val reelVideo: CoreVideo?,
    @Assisted("reelId") private val reelId: String?,
    @Assisted("dataContext") private val dataContext: String?,
    private val adRepository: AdRepository,
    private val adobeMediaUtil: AdobeMediaUtil,
    private val brightcovePlaybackApi: BrightcovePlaybackApi,
    private val coreResolveBridge: CoreResolveBridge,
    private val reelsRepository: ReelsRepository,
    private val sharedPlayerConfiguration: SharedPlayerConfiguration
) : ViewModel() {
    /**
     * The mute flag is seeded once, at construction, from the current value of the shared player
     * configuration, so a new list starts with the last mute setting recorded there.
     */
    private val _state = MutableStateFlow(
        CoreReelListState(
            isMuted = sharedPlayerConfiguration.flow.value.isMutedOnStart,
        )
    )
    val state = _state.asStateFlow()

    /**
     * The media source factory and the ads loader are set together in onPlayerWithAdsLoaderCreated
     * and cleared together in onPlayerRelease; while they are null, playMediaItem falls back to a
     * plain media item and attaches no ads loader.
     */
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    private var adsLoader: ImaAdsLoader? = null

    /**
     * Starts as an empty Job so that cancelling it is valid before the first progress loop is
     * launched.
     */
    private var videoProgressJob: Job = Job()
    private var updateUserScrollJob: Job? = null

    /**
     * Page counter for fetchReelList; it starts at -1 and is incremented before each fetch, so the
     * first request uses offset 0, the next uses 1, and so on.
     */
    private var offsetIndex = -1
    /**
     * Stays true until the first player is attached; until then onPageSelected ignores page
     * changes.
     */
    private var isFirstAppearance = true
    /**
     * Set by a SKIPPED ad event and consumed by the next single tap, so that tap does not also
     * toggle playback.
     */
    private var isAdSkippedRecently = false
    /**
     * Becomes true once 1.5 s have passed since the last page change; this lets scrolling resume
     * even when a planned ad never started.
     */
    private var isAdTimeoutCompleted = false
    /**
     * Remembers whether playback was running at the last pause or stop, so onPlayerResume only
     * restarts videos that were playing.
     */
    private var wasPlayingBeforePause = false
    /**
     * Set by onPlayerStop; the next onPlayerPlay must prepare the player again and restore the
     * saved position, because a stopped player holds no loaded media.
     */
    private var wasStopped = false
    /**
     * Ensures the analytics session is started only once per playback; it is reset on STATE_ENDED
     * and on release.
     */
    private var isMediaSessionTracked = false

    private var playerCurrentPositionBeforeStop: Long? = null

    init {
        onCreated()
    }

    /**
     * Releases the player, the ads loader and the analytics session first, then resets the state
     * and swaps both listener properties for no-op listeners.
     */
    override fun onCleared() {
        onPlayerRelease()
        updateUserScrollJob?.cancel()

        _state.value = CoreReelListState(isMuted = false)
        playerListener = object : Player.Listener {}
        adobeListener = object : Player.Listener {}
        super.onCleared()
    }

    /**
     * Loads the first page when the view model is created. An optional video passed in by the
     * caller goes at the front of the list, and any failure is only logged.
     */
    private fun onCreated() {
        viewModelScope.launch {
            runCatching {
                // Moves offsetIndex from -1 to 0 for the first request.
                offsetIndex += 1
                val videos = mutableListOf<CoreVideo>()
                val fetchedVideos = reelsRepository.fetchReelList(
                    reelId = reelId,
                    offsetIndex = offsetIndex,
                    dataContext = dataContext
                )
                reelVideo?.let { videos.add(it) }
                videos += fetchedVideos
                // Videos whose videoId is already in the list are skipped. Each new video is
                // resolved and appended one at a time, so the UI can show early items while later
                // ones are still being resolved.
                videos.toList().forEach { item ->
                    if (_state.value.reels.any { it.videoId == item.videoId }) {
                        return@forEach
                    }

                    val itemWithMediaItem = addMediaItemOrError(item)
                    _state.update { state -> state.copy(reels = state.reels.mutate { it.add(itemWithMediaItem) }) }
                }
            }.onFailure { Timber.e(it) }
        }
    }

    /**
     * Keeps the UI state in line with the player. Buffering shows the loader, and actual playback
     * hides it, updates the poster and decides whether scrolling is allowed.
     */
    var playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Timber.e("onPlayerError: $error")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                // Only buffering is handled here; the loader is cleared again in
                // onIsPlayingChanged, pause and stop.
                Player.STATE_BUFFERING -> _state.update { it.copy(isLoading = true) }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            if (!isPlaying) return

            // The poster of the reel now playing; it is null when currentIndex is outside the
            // list.
            val thumbnail = _state.value.reels.getOrNull(_state.value.currentIndex)?.poster

            // Scrolling is allowed only while content (not an ad) is playing; with no player
            // attached it stays disabled.
            val isUserScrollEnabled = _state.value.player
                ?.run { !isPlayingAd }
                ?: false

            _state.update {
                it.copy(
                    currentPoster = thumbnail,
                    isLoading = false,
                    userScrollEnabled = isUserScrollEnabled
                )
            }

            // Playback on this page means the user is on it, which clears the scrolled-away flag
            // set by onPageSelected.
            mutateReelVideoAtCurrentIndex { it.copy(isScrolledAway = false) }
        }

        // Refreshes isPlayingAd after every batch of player events. updateUserScrollEnabled,
        // onPlayerSingleTap and updateProgressRatio read this flag.
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)

            _state.update {
                it.copy(isPlayingAd = player.isPlayingAd)
            }
        }
    }

    /**
     * Sends player lifecycle events to AdobeMediaUtil. A session starts on the first STATE_READY
     * and completes on STATE_ENDED or on a repeat transition.
     */
    var adobeListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // STATE_READY can occur again after buffering or seeking; the
                // isMediaSessionTracked flag keeps that from opening a second session.
                Player.STATE_READY -> if (!isMediaSessionTracked) {
                    isMediaSessionTracked = true
                    trackVideoStart(adobeMediaUtil)
                }
                // Clearing the flag lets the next STATE_READY start a fresh session.
                Player.STATE_ENDED -> {
                    adobeMediaUtil.onMediaComplete()
                    isMediaSessionTracked = false
                }
            }
            super.onPlaybackStateChanged(playbackState)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // A repeat completes the current media session and starts a new one
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                adobeMediaUtil.onMediaComplete()
                trackVideoStart(adobeMediaUtil, isLoop = true)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                adobeMediaUtil.onMediaPlay()
            } else {
                adobeMediaUtil.onMediaPause()
            }
            super.onIsPlayingChanged(isPlaying)
        }

        // Any volume above zero counts as unmuted; onPlayerToggleMute only sets 0f or 1f.
        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            if (volume == 0f) {
                adobeMediaUtil.onMuteStart()
            } else {
                adobeMediaUtil.onMuteEnd()
            }
        }
    }

    /**
     * Attaches a new player. Any previous player, ads loader and factory are released first, the
     * mute setting and both listeners are applied, and then the reel at currentIndex is played. If
     * that reel has no media item (an error entry, or an empty list), the player is stopped
     * instead and no progress loop starts.
     */
    fun onPlayerWithAdsLoaderCreated(
        exoPlayer: ExoPlayer,
        imaAdsLoader: ImaAdsLoader,
        defaultMediaSourceFactory: DefaultMediaSourceFactory
    ) {
        onPlayerRelease()
        adsLoader = imaAdsLoader
        mediaSourceFactory = defaultMediaSourceFactory

        _state.update {
            exoPlayer.apply {
                // The player volume follows the stored mute flag, so a new player keeps the
                // setting from the previous one.
                volume = if (it.isMuted) 0f else 1f
                addListener(playerListener)
                addListener(adobeListener)
            }
            it.copy(player = exoPlayer)
        }

        val currentIndex = state.value.currentIndex
        val mediaItem = state.value.reels.getOrNull(currentIndex)?.mediaItem
        if (mediaItem == null) {
            onPlayerStop()
            return
        }
        playMediaItem(mediaItem)

        // The first attached player unlocks onPageSelected and runs it once for page 0. This
        // starts the scroll timeout without marking anything as scrolled away.
        if (isFirstAppearance) {
            isFirstAppearance = false
            onPageSelected(0, null)
        }
        initVideoProgressJob()
    }

    /**
     * Decides when swiping is locked around ads. Loading an ad locks scrolling, and a skip, the
     * end of an ad break, a fetch error or completion of all ads unlocks it.
     */
    fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                // Cancelling the pending 1.5 s timeout stops it from unlocking scrolling in the
                // middle of the loaded ad.
                updateUserScrollJob?.cancel()
                _state.update { it.copy(userScrollEnabled = false) }
            }

            AdEvent.AdEventType.SKIPPED -> {
                isAdSkippedRecently = true
                _state.update { it.copy(userScrollEnabled = true) }
            }

            // After the break the reel's ad is dropped and marked as started, so
            // updateUserScrollEnabled no longer waits for it.
            AdEvent.AdEventType.AD_BREAK_ENDED,
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR,
            AdEvent.AdEventType.ALL_ADS_COMPLETED,
                -> {
                mutateReelVideoAtCurrentIndex { it.copy(ad = null, isAdSetToPlay = false, hasAdStarted = true) }
                _state.update { it.copy(userScrollEnabled = true) }
            }

            else -> {}
        }
    }

    /**
     * Handles a page change. The previous page is marked as scrolled away, the new index is
     * stored, and the scroll timeout restarts; reaching the last page triggers the next fetch. For
     * example, with 5 reels, selecting index 4 loads more.
     */
    fun onPageSelected(index: Int, dataContext: String?) {
        if (isFirstAppearance) return
        val reels = state.value.reels
        // Page 0 is the starting page, so no previous reel is marked as scrolled away when it is
        // selected.
        if (reels.isNotEmpty() && index != 0) {
            mutateReelVideoAtIndex(state.value.currentIndex) {
                it.copy(isScrolledAway = true)
            }
        }
        _state.update {
            it.copy(currentIndex = index)
        }
        launchUpdateUserScrollJob()

        val reel = state.value.getCurrentReelOrNull()
        // An error reel has nothing to play, so the player is released rather than left holding
        // the previous video.
        if (reel?.error != null) onPlayerRelease()

        // reels is the list as it was before this call, so the check compares against the size
        // seen at selection time.
        if (reels.size - 1 == index) viewModelScope.launch {
            loadReelVideoList(dataContext, offsetVideoId = reels.first().videoId)
        }
    }

    /**
     * Scrolling is allowed when there is no current reel, when the reel skips ads, when no ad is
     * playing after the timeout, or when no ad is playing and none is planned. For example, a reel
     * with an ad still loading (isAdSetToPlay true, isPlayingAd false) stays locked until the 1.5
     * s timeout ends.
     */
    private fun updateUserScrollEnabled() {
        _state.update { state ->
            val currentReel = state.getCurrentReelOrNull() ?: return@update state.copy(userScrollEnabled = true)
            state.copy(
                userScrollEnabled = currentReel.skipAds // Ads are skipped for this reel
                        || (!state.isPlayingAd && isAdTimeoutCompleted) // No ad playing once the timeout has passed
                        || (!state.isPlayingAd && !currentReel.isAdSetToPlay) // No ad playing and no ad to play
            )
        }
    }

    /**
     * A media source built by the ads-aware factory is preferred, so the item's ads configuration
     * is honoured; without a factory the item is set directly. The ads loader must be bound to the
     * player before prepare.
     */
    private fun playMediaItem(mediaItem: MediaItem) {
        val player = _state.value.player ?: return
        val mediaSource = mediaSourceFactory?.createMediaSource(mediaItem)
        if (mediaSource != null) {
            player.setMediaSource(mediaSource)
        } else {
            player.setMediaItem(mediaItem)
        }
        adsLoader?.setPlayer(player)
        player.prepare()
        onPlayerPlay()
    }

    /**
     * Seeks to a fraction of the total duration. For example, a ratio of 0.5 on a 30,000 ms video
     * seeks to 15,000 ms. Error reels and missing players are ignored.
     */
    fun onProgressBarValueChangeFinished(progressRatio: Float) {
        val reel = state.value.reels.getOrNull(state.value.currentIndex) ?: return
        if (reel.error != null) return
        val duration = state.value.player?.duration ?: return
        val seekToPosition = progressRatio * duration
        state.value.player?.seekTo(seekToPosition.toLong())
    }

    fun onExpandInfoBox() {
        Analytics.shared?.post(Analytic.reelReadMore)
        mutateReelVideoAtCurrentIndex { it.copy(isInfoBoxExpanded = true) }
    }

    fun onMinimizeInfoBox() {
        mutateReelVideoAtCurrentIndex { it.copy(isInfoBoxExpanded = false) }
    }

    /**
     * Toggles play and pause on a tap and returns whether the tap was handled. Taps on missing or
     * error reels, and the first tap after an ad skip, return false.
     */
    suspend fun onPlayerSingleTap(): Boolean {
        val video = _state.value.reels.getOrNull(_state.value.currentIndex) ?: return false

        if (video.error != null) return false // Error

        // Give a pending ad event time to arrive before handling the tap
        if (this@CoreReelListViewModel.state.value.isPlayingAd) delay(100L)

        if (isAdSkippedRecently) {
            isAdSkippedRecently = false
            return false // Ignore tap if ad was just skipped
        }

        _state.update { it.copy(isPlaying = !it.isPlaying) }
        if (_state.value.isPlaying) onPlayerPlay() else onPlayerPause()
        return true
    }

    /**
     * Does nothing if the player is already set to play. After onPlayerStop, the player is
     * prepared again and returned to the saved position before play is called.
     */
    private fun onPlayerPlay() {
        if (_state.value.player?.playWhenReady == true) return

        _state.update { state ->
            if (wasStopped) {
                wasStopped = false
                state.player?.apply {
                    // prepare and seek run only when the player currently offers the prepare
                    // command.
                    if (availableCommands?.contains(Player.COMMAND_PREPARE) == true) {
                        prepare()
                        playerCurrentPositionBeforeStop?.let(::seekTo)
                    }
                }
            }

            state.player?.play()
            state.copy(isPlaying = true)
        }
    }

    /**
     * Tears down the whole playback setup: ad insertion components, ads loader, listeners, media
     * and the player itself. It then ends the analytics session and stops the progress loop. A new
     * player can be attached afterwards through onPlayerWithAdsLoaderCreated.
     */
    fun onPlayerRelease() {
        mediaSourceFactory?.clearLocalAdInsertionComponents()
        mediaSourceFactory = null

        adsLoader?.release()
        adsLoader = null

        _state.value.player?.let { player ->
            player.removeListener(playerListener)
            player.removeListener(adobeListener)
            player.stop()
            player.clearMediaItems()
            player.release()
        }

        _state.update {
            it.copy(
                player = null,
                progressRatio = 0f
            )
        }
        adobeMediaUtil.onSessionEnd()
        isMediaSessionTracked = false
        wasStopped = false
        videoProgressJob.cancel()
    }

    /**
     * Stops rather than pauses, so the loaded media is dropped. The position and the playing flag
     * are saved so onPlayerPlay and onPlayerResume can restore them.
     */
    fun onPlayerStop() {
        _state.update { state ->
            wasPlayingBeforePause = state.isPlaying
            wasStopped = true

            // Stays null when no player is attached; onPlayerPlay then skips the seek.
            playerCurrentPositionBeforeStop = state.player?.currentPosition

            state.player?.pause()
            state.player?.stop()

            state.copy(
                isLoading = false,
                isPlaying = false
            )
        }
    }

    /**
     * The flag is computed from the state before the update, applied to the player as volume 0 or
     * 1, and then passed to the shared configuration.
     */
    fun onPlayerToggleMute() {
        val isMuted = state.value.isMuted.not()
        _state.update {
            it.player?.volume = if (isMuted) 0f else 1f
            it.copy(isMuted = isMuted)
        }

        sharedPlayerConfiguration.update(SharedPlayerConfiguration.Configuration(isMuted))
    }

    /**
     * Resumes only if the video was playing when it was last paused or stopped.
     */
    fun onPlayerResume() {
        if (!wasPlayingBeforePause) return
        onPlayerPlay()
    }

    fun onPlayerPause() {
        _state.update { state ->
            wasPlayingBeforePause = state.isPlaying
            state.player?.pause()

            state.copy(isLoading = false, isPlaying = false)
        }
    }

    /**
     * Does nothing when the current reel has no external URL.
     */
    fun onShareClick() {
        val externalUrl = _state.value.getCurrentReelOrNull()?.externalUrl ?: return
        coreResolveBridge.onOpenShareSheet(AndroidShareSheet(externalUrl))
    }

    /**
     * Opens the reel's deep link, posts the analytic and pauses, so the video does not keep
     * playing behind the opened destination.
     */
    fun onCTAButtonClick() {
        val deeplink = _state.value.getCurrentReelOrNull()?.deeplink ?: return
        coreResolveBridge.onOpenDeepLink(deepLink = deeplink)
        Analytics.shared?.post(Analytic.reelActionButton)
        onPlayerPause()
    }

    /**
     * Fetches the next page and appends new videos one by one through loadReelVideo; any exception
     * is logged and the list stays as it was.
     */
    private suspend fun loadReelVideoList(dataContext: String?, offsetVideoId: String? = "") {
        try {
            offsetIndex += 1
            val videoList = reelsRepository.fetchReelList(
                reelId = offsetVideoId,
                offsetIndex = offsetIndex,
                dataContext = dataContext
            )

            videoList.forEach { loadReelVideo(it) }
        } catch (err: Exception) {
            Timber.e(err)
        }
    }

    /**
     * Duplicate check by videoId, then resolution into a media item or an error entry, then an
     * append at the end of the list.
     */
    private suspend fun loadReelVideo(video: CoreVideo) {
        if (_state.value.reels.any { it.videoId == video.videoId }) return

        val videoWithMediaItem = addMediaItemOrError(video)

        _state.update { state -> state.copy(reels = state.reels.mutate { it.add(videoWithMediaItem) }) }
    }

    /**
     * Restarts the loop that updates progress every 200 ms. Any earlier loop is cancelled first,
     * so only one loop writes progress at a time.
     */
    private fun initVideoProgressJob() {
        videoProgressJob.cancel()
        videoProgressJob = viewModelScope.launch {
            while (true) {
                updateProgressRatio()
                delay(200) // Update the progress five times per second
            }
        }

        videoProgressJob.start()
    }

    /**
     * Only one timeout runs at a time: the previous job is cancelled and awaited before a new one
     * resets the timeout flag. The new job re-evaluates scrolling right away and again after 1.5
     * s.
     */
    private fun launchUpdateUserScrollJob() {
        viewModelScope.launch {
            updateUserScrollJob?.cancelAndJoin()
            updateUserScrollJob = launch {
                try {
                    isAdTimeoutCompleted = false
                    updateUserScrollEnabled()
                    delay(1.5.seconds) // Max waiting time for user to be able to scroll again
                    isAdTimeoutCompleted = true
                    updateUserScrollEnabled()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so cancelAndJoin and onAdEvent can stop the
                    // timeout; other errors are swallowed.
                    throw e
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Derives the progress bar ratio and the time left in a playing ad, and reports the playhead
     * to AdobeMediaUtil. Positions and durations outside 0 to just under one hour are skipped,
     * which also filters out the negative unknown-duration value from media3.
     */
    private fun updateProgressRatio() {
        val player = _state.value.player ?: return
        val maxDuration = 1.hours - 1.milliseconds

        val currentPosition = player.currentPosition
            .milliseconds
            .takeIf { it in Duration.Companion.ZERO..maxDuration } ?: return
        val totalDuration = player.duration
            .milliseconds
            .takeIf { it in 1.milliseconds..maxDuration } ?: return
        // For example, a position of 15,000 ms in a 60,000 ms item gives a ratio of 0.25.
        val progressRatio = (currentPosition / totalDuration).toFloat()

        if (progressRatio !in 0.0f..1.0f) return

        // Only during an ad, this is the time left in the ad item. In the example above it would
        // be 45 s; during content it is zero.
        val adElapsedTime =
            if (!_state.value.isPlayingAd) Duration.Companion.ZERO
            else (totalDuration - currentPosition)
                .takeIf { it in Duration.Companion.ZERO..totalDuration }
                ?: Duration.Companion.ZERO

        updateVideoPlayhead(adobeMediaUtil, currentPosition.inWholeMilliseconds)

        _state.update {
            it.copy(
                progressRatio = progressRatio,
                durationUntilAdEnd = adElapsedTime
            )
        }
    }

    /**
     * Replaces the reel at a given index with the result of action; an index outside the list
     * leaves the state unchanged.
     */
    private fun mutateReelVideoAtIndex(index: Int, action: (CoreVideo) -> CoreVideo) =
        _state.update { state ->
            if (index < 0 || index >= state.reels.size) return@update state // Index out of bounds

            val currentVideo = state.reels[index]
            val updatedCurrentVideo = action(currentVideo)

            val updatedReels = state.reels.mutate {
                it[index] = updatedCurrentVideo
            }
            state.copy(reels = updatedReels)
        }

    /**
     * Same replacement as above, for the reel at currentIndex.
     */
    private fun mutateReelVideoAtCurrentIndex(action: (CoreVideo) -> CoreVideo) =
        _state.update { state ->
            val currentVideo = state.reels[state.currentIndex]
            val updatedCurrentVideo = action(currentVideo)

            val updatedReels = state.reels.mutate {
                it[state.currentIndex] = updatedCurrentVideo
            }
            state.copy(reels = updatedReels)
        }

    /**
     * Resolves a video through BrightcovePlaybackApi. On success it gets a MediaItem, with a
     * pre-roll ad configuration when an ad URL is available; on failure it keeps the error and has
     * no media item.
     */
    private suspend fun addMediaItemOrError(video: CoreVideo): CoreVideo {
        val playbackData = brightcovePlaybackApi.getVideo(
            policyKey = video.policyKey,
            accountId = video.accountId,
            videoId = video.videoId
        )

        return when (playbackData) {
            is BrightcoveResult.Success -> {
                val uri = playbackData.data.getUri()
                // Ads are requested only for ad-supported VOD videos that do not skip ads. The
                // current mute flag is passed along with the request.
                val adsUrl = if (!playbackData.data.isAdSupported
                    || !playbackData.data.isVOD
                    || video.skipAds
                ) null
                else adRepository.getPreRollVideoAdUrl(
                    video.ad,
                    playbackData.data.mimes,
                    true,
                    _state.value.isMuted
                )
                // isAdSetToPlay records whether an ad URL was attached; updateUserScrollEnabled
                // uses it to decide whether scrolling must wait for an ad.
                video.copy(
                    isAdSetToPlay = adsUrl != null,
                    mediaItem = MediaItem.Builder().run {
                        setUri(uri)
                        if (adsUrl != null) setAdsConfiguration(
                            MediaItem.AdsConfiguration.Builder(adsUrl).build()
                        )
                        build()
                    })
            }

            is BrightcoveResult.Error -> video.copy(error = playbackData.error, mediaItem = null)
        }
    }

    /**
     * Prefers a DASH source whose src contains an https prefix, and otherwise falls back to the
     * first source's src.
     */
    private fun BrightcoveVideoInfoResponse.getUri(): Uri {
        return Uri.parse(
            sources.firstOrNull { it.type == DASH_SOURCE_TYPE && it.src?.contains(HTTPS) == true }?.src
                ?: sources.firstOrNull()?.src
                ?: ""
        )
    }

    /**
     * Opens an analytics session for the reel at currentIndex, with its duration in seconds (for
     * example, 45,000 ms becomes 45.0). It does nothing without a player or a current reel. isLoop
     * marks a session started by a repeat.
     */
    private fun trackVideoStart(adobeMediaComponent: AdobeMediaUtil, isLoop: Boolean = false) {
        state.value.player
            ?.let {
                val duration = state.value.player
                    ?.duration
                    ?.div(1000.0) ?: return
                val isMuted = state.value.player
                    ?.volume == 0f

                val currentReel = state.value.reels
                    .getOrNull(state.value.currentIndex) ?: return@let

                adobeMediaComponent.onSessionStart(
                    videoId = currentReel.videoId,
                    duration = duration,
                    title = currentReel.title,
                    streamType = currentReel.livestreamId,
                    isMuted = isMuted,
                    isLoopBack = isLoop,
                    isLive = true,
                    isPlayhead = true
                )
            }
    }

    /**
     * The playhead is passed in seconds; for example, 15,000 ms becomes 15.0.
     */
    private fun updateVideoPlayhead(adobeMediaComponent: AdobeMediaUtil, currentPosition: Long) {
        adobeMediaComponent.onMediaPlayheadUpdate(currentPosition.div(1000.0))
    }

    /**
     * Returns null when currentIndex is outside the list, including when the list is empty.
     */
    private fun CoreReelListState.getCurrentReelOrNull() = reels.getOrNull(currentIndex)

    companion object {
        private const val HTTPS = "https://"
        private const val DASH_SOURCE_TYPE = "application/dash+xml"

        // Dagger fills the three assisted arguments by their matching names in the constructor, so
        // the names must stay in sync on both sides.
        @AssistedFactory
        interface CoreReelListViewModelFactory {
            fun create(
                @Assisted("video") video: CoreVideo?,
                @Assisted("reelId") reelId: String?,
                @Assisted("dataContext") dataContext: String?
            ): CoreReelListViewModel
        }
    }
}
