/*
 * Shows a compact audio player docked at the bottom of the screen for the episode held by a shared
 * bridge view model, sliding it in and out as that model's state says. CoreMinifiedPlayer collects
 * the bridge, audio player and UI mode state flows and passes episode data and click handlers to
 * MinifiedPlayerContent, which draws MinifiedAudioPlayer with a shadow along its top edge. Three
 * effects keep the bridge in step: one claims the "minified" player id when audio starts, one
 * sends a play action when another player id is set while audio is playing, and one writes the
 * episode back on each progress change.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeAction
import dk.tv2.android.core.editorial.ui.podcastlist.minified.MinifiedAudioPlayer
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.bottomnavigation.getHeight
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel

/**
 * Adds the navigation bar inset to the bottom navigation height in dp, multiplies by density to
 * get pixels, and rounds half up by adding 0.5 before truncating. For example, a 24dp inset plus a
 * 56dp height at density 2.625 gives 80 × 2.625 = 210.0, then 210.5, which truncates to 210px.
 */
@Composable
fun findPodcastMinifiedPlayerBottomPadding() = with(LocalDensity.current) {
    (
        WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding()
            .plus(getHeight(BottomNavigationDefaults))
        .value
        * density
        ).plus(0.5f).toInt()
}

/**
 * Both view models are obtained with the activity as owner, so this player shares their state with
 * any other composable that gets them from the same activity.
 */
@Composable
fun CoreMinifiedPlayer(
    appIdentifier: AppIdentifier,
    onStopAudioService: () -> Unit,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    podcastBridgeViewModel: CorePodcastBridgeViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    val currentMode = uiModeViewModel.uiMode.collectAsState()
    val bridgeState = podcastBridgeViewModel.state.collectAsState()
    val audioPlayerState = podcastBridgeViewModel.audioPlayerState.collectAsState()
    // The theme follows the app identifier and the current UI mode, so the player recomposes in
    // new colours whenever the mode flow emits.
    TV2AppTheme(appIdentifier = appIdentifier, uiMode = currentMode.value) {
        // Slides in from below and out downwards over 400 ms; the lambdas return the full height
        // as the offset, so the player starts and ends fully off-screen.
        AnimatedVisibility(
            visible = bridgeState.value.isMinifiedPlayerShown,
            enter = slideInVertically(tween(400)) { it },
            exit = slideOutVertically(tween(400)) { it },
        ) {
            val currentEpisode = bridgeState.value.currentEpisode
            val showPlaybackSpeedButton = bridgeState.value.isReadAloud
            val currentPlaybackSpeed = audioPlayerState.value.playbackSpeed
            // The callbacks read bridgeState at click time rather than the captured
            // currentEpisode, so each click acts on the episode that is current when tapped.
            // Closing sends the bridge action first and only then calls onStopAudioService.
            MinifiedPlayerContent(
                episode = currentEpisode,
                showPlaybackSpeedButton = showPlaybackSpeedButton,
                currentPlaybackSpeed = currentPlaybackSpeed,
                onPlayerClick = {
                    podcastBridgeViewModel.onPodcastEpisodeAction(
                        corePodcastEpisodeAction = CorePodcastEpisodeAction.OnMinifiedPlayerClick(bridgeState.value.currentEpisode),
                    )
                },
                onPlayButtonClick = {
                    podcastBridgeViewModel.onPodcastEpisodeAction(
                        corePodcastEpisodeAction = CorePodcastEpisodeAction.OnPlayButtonClick(bridgeState.value.currentEpisode),
                    )
                },
                onCloseButtonClick = {
                    podcastBridgeViewModel.onPodcastEpisodeAction(
                        corePodcastEpisodeAction = CorePodcastEpisodeAction.OnMinifiedPlayerCloseButtonClick,
                    )
                    onStopAudioService.invoke()
                },
                onPlaybackSpeedButtonClick = {
                    podcastBridgeViewModel.onPodcastEpisodeAction(
                        corePodcastEpisodeAction = CorePodcastEpisodeAction.OnChangePlaybackSpeedClick,
                    )
                },
            )
        }
    }

    // Reruns whenever the current player id changes. If audio is playing and a player other than
    // "minified" holds the id, it sends a play-button action for the current episode through the
    // bridge.
    LaunchedEffect(bridgeState.value.currentPlayerId) {
        if (bridgeState.value.isAudioPlaying && bridgeState.value.currentPlayerId != "minified") {
            podcastBridgeViewModel.onPodcastEpisodeAction(
                corePodcastEpisodeAction = CorePodcastEpisodeAction.OnPlayButtonClick(bridgeState.value.currentEpisode),
            )
        }
    }

    // Reruns whenever the playing flag flips. On start it claims the "minified" id and posts a
    // resume analytic; because that id is "minified", the effect above then sends nothing. On stop
    // it posts a pause analytic only when this player held the id, so pauses under another player
    // id are not reported here.
    LaunchedEffect(bridgeState.value.isAudioPlaying) {
        if (bridgeState.value.isAudioPlaying) {
            podcastBridgeViewModel.updateCurrentPlayerId(id = "minified")
            Analytics.shared?.post(analytic = Analytic.resumePlayingPodcast)
        } else if (bridgeState.value.currentPlayerId == "minified") {
            Analytics.shared?.post(analytic = Analytic.pausePlayingPodcast)
        }
    }
    // Keyed on the progress ratio, so every progress update from the audio player writes the
    // bridge's current episode back through updateLocalEpisode.
    LaunchedEffect(audioPlayerState.value.progressRatio) {
        podcastBridgeViewModel.updateLocalEpisode(episode = bridgeState.value.currentEpisode)
    }
}

@Composable
internal fun MinifiedPlayerContent(
    episode: PodcastEpisode,
    showPlaybackSpeedButton: Boolean,
    currentPlaybackSpeed: Float,
    onPlayerClick: () -> Unit,
    onPlayButtonClick: () -> Unit,
    onPlaybackSpeedButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Play state comes from the episode's own playingState, not the bridge's isAudioPlaying
        // flag; any state other than PLAYING shows the paused look.
        val isPlaying: Boolean = episode.playingState == PodcastEpisodePlayingState.PLAYING
        // The whole player takes clicks without a ripple. The shadow shape is rounded only at the
        // top corners, matching a panel docked to the bottom edge.
        MinifiedAudioPlayer(
            isPlaying = isPlaying,
            imageUrl = episode.imageURL,
            title = episode.title,
            progressRatio = episode.progressRatio,
            showPlaybackSpeedButton = showPlaybackSpeedButton,
            currentPlaybackSpeed = currentPlaybackSpeed,
            onPlayButtonClick = onPlayButtonClick,
            onPlaybackSpeedButtonClick = onPlaybackSpeedButtonClick,
            onCloseButtonClick = onCloseButtonClick,
            modifier = Modifier
                .dropShadow(
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    shadow = Shadow(radius = 8.dp, color = Color.Black.copy(alpha = 0.3f), spread = 4.dp, offset = DpOffset(0.dp, 2.dp)),
                )
                .noRippleClickable(onClick = onPlayerClick),
        )
    }
}

/**
 * Renders the content with the empty episode, no speed button, 1x speed and handlers that do
 * nothing.
 */
@Preview
@Composable
private fun MinifiedSheetPreview() {
    TV2NewsTheme {
        Surface {
            MinifiedPlayerContent(
                episode = PodcastEpisode.EMPTY,
                showPlaybackSpeedButton = false,
                currentPlaybackSpeed = 1f,
                onPlayerClick = {},
                onPlayButtonClick = {},
                onPlaybackSpeedButtonClick = {},
                onCloseButtonClick = {},
            )
        }
    }
}
