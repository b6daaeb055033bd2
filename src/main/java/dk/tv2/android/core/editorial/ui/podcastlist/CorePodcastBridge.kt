/*
 * Keeps the shared podcast and read-aloud player state in one StateFlow. Each method changes it
 * through an atomic update that copies CorePodcastBridgeState, so the lambdas must stay free of
 * side effects because update may retry them. Audio player changes come in through
 * onAudioPlayerStateChanged and set the current episode's playing state and progress. Podcasts and
 * read aloud share currentEpisode: playNewEpisode clears the read-aloud fields, and setReadAloud
 * replaces the episode with a placeholder. A separate one-shot flow carries requests to start the
 * audio service.
 */
package dk.tv2.android.core.editorial.ui.podcastlist

import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackState
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerState

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One per activity (retained across configuration changes): the podcast list, the episode sheet,
 * the mini-player and articles reading aloud share it.
 */
@ActivityRetainedScoped
class CorePodcastBridge @Inject constructor(

) {

    private val _state = MutableStateFlow(CorePodcastBridgeState())
    val state: StateFlow<CorePodcastBridgeState> = _state.asStateFlow()

    /**
     * With a buffer of one, tryEmit succeeds without suspending. While one request is still
     * uncollected, further requests are dropped, and with no collector the emission is lost.
     */
    private val _requestStartService = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val requestStartService: SharedFlow<Unit> = _requestStartService.asSharedFlow()

    @Volatile // Ensures consistent visibility across threads
    var currentVisibleArticleId: String = ""

    fun showPodcastEpisode(episode: PodcastEpisode) {
        _state.update { state ->
            state.copy(
                isEpisodeBottomSheetShown = true,
                shownEpisode = episode,
            )
        }
        // Posts only when the shared Analytics instance exists; the label joins podcast name and
        // title with a pipe, e.g. "News|Episode 3".
        Analytics.shared?.post(
            Analytic.podcastScreen,
            "${episode.podcastName}|${episode.title}"
        )
    }

    fun requestStartAudioService() {
        _requestStartService.tryEmit(Unit)
    }

    /**
     * Values the player state doesn't supply keep their previous ones: isAudioPlaying is read only
     * from a Playing state, and an unmapped playback state leaves playingState unchanged.
     */
    fun onAudioPlayerStateChanged(audioPlayerState: FreeAudioPlayerState) =
        _state.update { state ->
            val isAudioPlaying: Boolean =
                (audioPlayerState.playbackState as? FreeAudioPlaybackState.Playing)?.isPlaying
                    ?: state.isAudioPlaying
            // Null or NaN progress becomes 0 and is then clamped to 0..1, e.g. 1.3 becomes 1 and
            // -0.2 becomes 0.
            val progressRatio = (audioPlayerState.progressRatio?.takeIf { !it.isNaN() } ?: 0f)
                .coerceIn(0f, 1f)

            val playingState: PodcastEpisodePlayingState =
                audioPlayerState.toPodcastEpisodePlayingState(isAudioPlaying)
                    ?: state.currentEpisode.playingState

            state.copy(
                currentEpisode = state.currentEpisode.copy(
                    playingState = playingState,
                    progressRatio = progressRatio
                ),
                isAudioPlaying = isAudioPlaying
            )
        }

    fun onMinifiedPlayerCloseButtonClick() = _state.update {
        it.copy(
            currentEpisode = PodcastEpisode.EMPTY,
            isMinifiedPlayerShown = false,
        )
    }

    /**
     * Clears the read-aloud fields so that an episode started during read aloud is treated as a
     * podcast.
     */
    fun playNewEpisode(podcastEpisode: PodcastEpisode) = _state.update {
        it.copy(
            currentEpisode = podcastEpisode,
            isMinifiedPlayerShown = true,
            isReadAloud = false,
            readAloudTitle = "",
            readAloudArticleId = ""
        )
    }

    /**
     * Builds a placeholder episode from only the title and image; this leaves
     * isMinifiedPlayerShown untouched, which showMiniPlayer sets.
     */
    fun setReadAloud(title: String, articleId: String, imageUrl: String) = _state.update {
        it.copy(
            currentEpisode = PodcastEpisode.EMPTY.copy(title = title, imageURL = imageUrl),
            isReadAloud = true,
            readAloudTitle = title,
            readAloudArticleId = articleId
        )
    }

    fun showMiniPlayer() = _state.update { state ->
        state.copy(
            isMinifiedPlayerShown = true
        )
    }

    /**
     * Hides the player and resets the read-aloud fields but leaves currentEpisode as it was.
     */
    fun clearReadAloud() = _state.update { state ->
        state.copy(
            isMinifiedPlayerShown = false,
            isReadAloud = false,
            readAloudTitle = "",
            readAloudArticleId = ""
        )
    }

    fun onPodcastEpisodeDismiss() = _state.update {
        it.copy(isEpisodeBottomSheetShown = false)
    }

    fun onShowPodcastEpisodeBottomSheet() = _state.update {
        it.copy(
            isEpisodeBottomSheetShown = true,
            shownEpisode = state.value.currentEpisode
        )
    }

    fun updateCurrentPlayerId(id: String) = _state.update { it.copy(currentPlayerId = id) }

    fun stopAllPlayerInstancesExceptMinifiedPlayer() {
        // An id of "minified" is kept; any other id, including one that is already empty, is set
        // to "".
        if (state.value.currentPlayerId != "minified") updateCurrentPlayerId("")
    }

    companion object {
        /**
         * Returns null for any other playback state so the caller keeps its previous playing
         * state; Playing maps to PAUSED when isAudioPlaying is false.
         */
        private fun FreeAudioPlayerState.toPodcastEpisodePlayingState(isAudioPlaying: Boolean): PodcastEpisodePlayingState? =
            when (playbackState) {
                FreeAudioPlaybackState.Initial -> PodcastEpisodePlayingState.INACTIVE
                FreeAudioPlaybackState.Completed -> PodcastEpisodePlayingState.COMPLETED
                is FreeAudioPlaybackState.Buffering -> PodcastEpisodePlayingState.LOADING
                is FreeAudioPlaybackState.Playing ->
                    if (isAudioPlaying) PodcastEpisodePlayingState.PLAYING else PodcastEpisodePlayingState.PAUSED
                else -> null
            }
    }

}
