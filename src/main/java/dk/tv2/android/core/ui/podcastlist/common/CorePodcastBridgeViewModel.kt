/*
 * Hilt view model that links the podcast episode UI to the free audio player it extends. It turns
 * episode actions into player events and calls on the shared CorePodcastBridge. Player state flows
 * the other way: each audioPlayerState emission is passed to the bridge, whose state this class
 * exposes as `state`. Starting or stopping the background audio service is signalled twice, as a
 * one-shot LiveData event for the hosting screen and as a player event. The init block starts two
 * collectors, one for player state and one for the bridge's start-service requests, and both run
 * for the lifetime of viewModelScope.
 */
package dk.tv2.android.core.ui.podcastlist.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.livedata.SingleLiveData
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridgeState
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackState
import dk.tv2.android.core.player.ui.audioplayer.minified.AudioItem
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerEvent
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel
import dk.tv2.android.core.ui.login.feature.LoginFeatureBottomSheetType
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class CorePodcastBridgeViewModel @Inject constructor(
    playbackServiceHandler: FreeAudioPlaybackServiceHandler,
    loginUseCase: LoginUseCase,
    private val podcastBridge: CorePodcastBridge,
    private val coreResolveBridge: CoreResolveBridge,
    private val podcastRepository: PodcastRepository,
    private val loginFeatureBridge: LoginFeatureBridge,
    private val loginFeatureResources: LoginFeatureResources
) : FreeAudioPlayerViewModel(playbackServiceHandler) {

    /**
     * Set only by onStartAudioService; whoever observes startAudioService() starts the background
     * audio service when it fires.
     */
    private val startAudioServiceEvent: SingleLiveData<Unit> = SingleLiveData()
    fun startAudioService(): LiveData<Unit> = startAudioServiceEvent

    /**
     * Set only by onStopAudioService, the stopping counterpart of startAudioServiceEvent.
     */
    private val stopAudioServiceEvent: SingleLiveData<Unit> = SingleLiveData()
    fun stopAudioService(): LiveData<Unit> = stopAudioServiceEvent

    /**
     * Obtained once at construction, but its current value is read again at every play click.
     */
    private val isLoggedIn = loginUseCase.isLoggedIn()

    val state: StateFlow<CorePodcastBridgeState> = podcastBridge.state

    init {
        onCreated()
    }

    private fun onCreated() {
        collectAudioPlayerStateAndUpdatePodcastEpisodeState()
        observeStartServiceRequests()
    }

    /**
     * Read-aloud is cleared only when the player falls back to Initial after having been ready at
     * least once. Without the flag, an Initial state emitted before a read-aloud track ever became
     * ready would clear it at once. Trace: Initial is ignored, then ready sets the flag, then
     * Initial calls clearReadAloud and resets the flag for the next track.
     */
    private fun collectAudioPlayerStateAndUpdatePodcastEpisodeState() = viewModelScope.launch {
        var hasBeenReady = false

        audioPlayerState.collectLatest {
            podcastBridge.onAudioPlayerStateChanged(it)

            if (it.isReady) {
                hasBeenReady = true
            }

            // Player returned to its initial state after read-aloud playback: clear read-aloud
            if (it.playbackState is FreeAudioPlaybackState.Initial && podcastBridge.state.value.isReadAloud && hasBeenReady) {
                podcastBridge.clearReadAloud()
                hasBeenReady = false
            }
        }
    }

    /**
     * Each emission from the bridge's requestStartService starts the service; the emitted value
     * itself is ignored.
     */
    private fun observeStartServiceRequests() = viewModelScope.launch {
        podcastBridge.requestStartService.collect {
            onStartAudioService()
        }
    }

    /**
     * The order is stop playback, clear the player, tell the bridge, then stop the service, so the
     * service is stopped only after the player is already idle.
     */
    private fun onMinifiedPlayerCloseButtonClick() = viewModelScope.launch {
        onPlayerEvent(FreeAudioPlayerEvent.Stop)
        clearPlayer()

        podcastBridge.onMinifiedPlayerCloseButtonClick()

        onStopAudioService()
    }

    private fun onPodcastEpisodeProgressBarSliderChange(progressRatio: Float) = viewModelScope.launch {
        onPlayerEvent(FreeAudioPlayerEvent.UpdateProgress(progressRatio))
    }

    private fun onPodcastEpisodePlayButtonClick(podcastEpisode: PodcastEpisode) {
        // A user who is not logged in gets the podcast login sheet, which carries the episode, and
        // nothing is played.
        if (!isLoggedIn.value) {
            loginFeatureBridge.onShow(
                bottomSheetType = LoginFeatureBottomSheetType.PODCAST,
                title = loginFeatureResources.getLoginFeatureTitleString(LoginFeatureBottomSheetType.PODCAST),
                podcastEpisode = podcastEpisode
            )
            return
        }

        // Read-aloud episodes have no media URL; only toggle playback
        if (state.value.isReadAloud && podcastEpisode.mediaURL.isBlank()) {
            viewModelScope.launch { onPlayerEvent(FreeAudioPlayerEvent.PlayPause) }
            return
        }

        // Decided before launching, from the bridge's current episode. For example, clicking the
        // episode whose referenceId is already current skips loading and only toggles play/pause
        // below.
        val isNewPodcastEpisode = state.value.currentEpisode.referenceId != podcastEpisode.referenceId

        viewModelScope.launch {
            // The service is started before any audio is loaded, and only if it is not already
            // running.
            if (!audioPlayerState.value.isServiceRunning) {
                onStartAudioService()
            }

            if (isNewPodcastEpisode) {
                // Loading a podcast episode switches read-aloud mode off first. A missing
                // podcastId is passed as an empty mediaId.
                setReadAloudMode(false)

                loadAudio(
                    audioItem = AudioItem(
                        title = podcastEpisode.title,
                        image = podcastEpisode.imageURL,
                        url = podcastEpisode.mediaURL,
                        progressRatio = podcastEpisode.progressRatio,
                    ),
                    mediaId = podcastEpisode.podcastId ?: ""
                )
                Analytics.shared?.post(
                    Analytic.startPlayingPodcast,
                    "${podcastEpisode.podcastName}|${podcastEpisode.title}"
                )
            }

            // The bridge is told about the episode even when it did not change.
            podcastBridge.playNewEpisode(podcastEpisode)

            // This is sent whether or not the episode changed, so a repeated click on the current
            // episode toggles playback.
            onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
        }
    }

    fun onPodcastEpisodeAction(corePodcastEpisodeAction: CorePodcastEpisodeAction) {
        // Dispatches each UI action to its handler; the playback-speed change is sent straight to
        // the player.
        when (val action = corePodcastEpisodeAction) {
            CorePodcastEpisodeAction.OnBackwardButtonClick -> onPodcastEpisodeBackwardButtonClick()
            CorePodcastEpisodeAction.OnDismiss -> onPodcastEpisodeDismiss()
            CorePodcastEpisodeAction.OnForwardButtonClick -> onPodcastEpisodeForwardButtonClick()
            CorePodcastEpisodeAction.OnMinifiedPlayerCloseButtonClick -> onMinifiedPlayerCloseButtonClick()
            CorePodcastEpisodeAction.OnChangePlaybackSpeedClick -> viewModelScope.launch { onPlayerEvent(FreeAudioPlayerEvent.ChangePlaybackSpeed) }
            is CorePodcastEpisodeAction.OnPlayButtonClick -> onPodcastEpisodePlayButtonClick(action.podcastEpisode)
            is CorePodcastEpisodeAction.OnProgressBarSliderChange -> onPodcastEpisodeProgressBarSliderChange(action.progressRatio)
            is CorePodcastEpisodeAction.OnMinifiedPlayerClick -> onMinifiedPlayerClick(action.podcastEpisode)
        }
    }

    fun onClickPodcastEpisodeItem(episode: PodcastEpisode) {
        podcastBridge.showPodcastEpisode(episode)
    }

    /**
     * Outside read-aloud mode, this expands the episode view and records analytics. In read-aloud
     * mode, it deep-links back to the read-aloud article, but only if that article is not the one
     * already visible.
     */
    private fun onMinifiedPlayerClick(episode: PodcastEpisode) {
        if (!state.value.isReadAloud) {
            podcastBridge.showPodcastEpisode(episode)
            Analytics.shared?.post(Analytic.expandPodcastPlayer)
        } else {
            val articleId = state.value.readAloudArticleId
            if (podcastBridge.currentVisibleArticleId != articleId) {
                coreResolveBridge.onOpenDeepLink("dk.tv2.nyhedscenter://article?id=$articleId")
            }
        }
    }

    private fun onPodcastEpisodeForwardButtonClick() = viewModelScope.launch {
        onPlayerEvent(FreeAudioPlayerEvent.Forward)
    }

    /**
     * The bridge is notified first. Playback stops only in read-aloud mode, so dismissing a
     * podcast episode leaves its audio running.
     */
    private fun onPodcastEpisodeDismiss() {
        podcastBridge.onPodcastEpisodeDismiss()

        viewModelScope.launch {
            if (state.value.isReadAloud) {
                onPlayerEvent(FreeAudioPlayerEvent.Stop)
            }
        }
    }

    private fun onPodcastEpisodeBackwardButtonClick() = viewModelScope.launch {
        onPlayerEvent(FreeAudioPlayerEvent.Backward)
    }

    /**
     * The upsert runs asynchronously in viewModelScope, and the caller is not told when it
     * finishes or whether it fails.
     */
    fun updateLocalEpisode(episode: PodcastEpisode) {
        viewModelScope.launch {
            podcastRepository.upsertPodcastEpisode(episode)
        }
    }

    /**
     * This method is used to stop all instances except the MinifiedPlayer one.
     */
    fun stopAllPlayerInstancesExceptMinifiedPlayer() {
        podcastBridge.stopAllPlayerInstancesExceptMinifiedPlayer()
    }

    fun updateCurrentPlayerId(id: String) {
        podcastBridge.updateCurrentPlayerId(id)
    }

    /**
     * The LiveData event is set before the player event, the same order onStopAudioService uses.
     */
    private fun onStartAudioService() = viewModelScope.launch {
        startAudioServiceEvent.value = Unit
        onPlayerEvent(FreeAudioPlayerEvent.StartAudioService)
    }

    /**
     * Public so the screen can stop the service itself; the minified player's close button also
     * ends here.
     */
    fun onStopAudioService() {
        viewModelScope.launch {
            stopAudioServiceEvent.value = Unit
            onPlayerEvent(FreeAudioPlayerEvent.StopAudioService)
        }
    }
}
