/*
 * Shows one podcast episode in a modal bottom sheet and reports every user action as a
 * CorePodcastEpisodeAction to a single callback; the sheet keeps no playback state of its own. It
 * receives the episode the sheet is for and the player's current episode. When their referenceId
 * values match, the current episode's playing state and progress are laid over the shown one.
 * Private helpers draw the cover with its icons, the slider and the control row, and the icons are
 * top-level lambda values.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.common.datetime.getDateString
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.podcastlist.composables.SmallPlayButton
import dk.tv2.android.core.editorial.ui.podcastlist.util.PodcastUtil
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable

/**
 * The sheet of one episode: cover, names, time left, a progress slider, ten seconds back, play and
 * ten seconds on, and the description. The progress and skip controls act on the player, so they
 * work only while the shown episode is the player's current one; play starts the shown episode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CorePodcastEpisodeBottomSheet(
    isEpisodeBottomSheetShown: Boolean,
    shownEpisode: PodcastEpisode,
    currentEpisode: PodcastEpisode,
    episodeSheetAction: (CorePodcastEpisodeAction) -> Unit,
) {
    // Returning early removes the sheet from composition, so the sheet state below is created
    // fresh each time it is shown again.
    if (!isEpisodeBottomSheetShown) return

    // Episodes are matched by referenceId alone, so an episode object with other field values
    // still counts as current.
    val isCurrentEpisode = shownEpisode.referenceId == currentEpisode.referenceId
    val episode = if (isCurrentEpisode) {
        // Only playingState and progressRatio come from currentEpisode; the title, image and
        // description stay those of shownEpisode.
        shownEpisode.copy(playingState = currentEpisode.playingState, progressRatio = currentEpisode.progressRatio)
    } else {
        shownEpisode
    }

    // skipPartiallyExpanded opens the sheet fully; a swipe or scrim dismissal and the close icon
    // both send OnDismiss.
    ModalBottomSheet(
        onDismissRequest = { episodeSheetAction(CorePodcastEpisodeAction.OnDismiss) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.TV2ColorScheme.elevationsBackground,
        dragHandle = null,
    ) {
        // The column scrolls so a long description fits, and navigationBarsPadding keeps the last
        // text above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
        ) {
            EpisodeCover(
                imageUrl = episode.imageURL,
                onCloseClick = { episodeSheetAction(CorePodcastEpisodeAction.OnDismiss) },
            )
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = episode.podcastName,
                    style = TextStyle(
                        color = MaterialTheme.TV2ColorScheme.brandNewsPrimary,
                        fontSize = FontSizes.xSmall,
                        fontFamily = tv2Medium,
                    ),
                )
                Text(
                    text = episode.title,
                    style = TextStyle(
                        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                        fontSize = FontSizes.XLarge,
                        fontFamily = tv2Bold,
                    ),
                )
                // For example, a 3900-second episode at progressRatio 0 shows "1 t 5 min"; at 0.5,
                // 1950 s are left, shown as "32 min tilbage".
                Text(
                    text = "${episode.date.getDateString()} • ${PodcastUtil.getTimeLeftDisplay(episode.duration, episode.progressRatio)}",
                    style = TextStyle(
                        color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                        fontSize = FontSizes.xSmall,
                        fontFamily = tv2Medium,
                    ),
                )
                // For an episode that is not current, the slider shows the shown episode's own
                // stored progressRatio, but it cannot be moved.
                EpisodeProgressSlider(
                    progressRatio = episode.progressRatio,
                    enabled = isCurrentEpisode,
                    onProgressChange = { episodeSheetAction(CorePodcastEpisodeAction.OnProgressBarSliderChange(it)) },
                )
                // isPlaying is read from the merged episode, while the play action carries
                // shownEpisode itself, not the merged copy.
                EpisodeControls(
                    isPlaying = episode.playingState == PodcastEpisodePlayingState.PLAYING,
                    isSkipEnabled = isCurrentEpisode,
                    onBackwardClick = { episodeSheetAction(CorePodcastEpisodeAction.OnBackwardButtonClick) },
                    onPlayClick = { episodeSheetAction(CorePodcastEpisodeAction.OnPlayButtonClick(shownEpisode)) },
                    onForwardClick = { episodeSheetAction(CorePodcastEpisodeAction.OnForwardButtonClick) },
                )
                // The description is HTML; converting it in compact mode and calling toString
                // keeps only the plain text, without styling or links.
                Text(
                    text = HtmlCompat.fromHtml(episode.description, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    style = TextStyle(
                        color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                        fontSize = FontSizes.small,
                        fontFamily = tv2Regular,
                    ),
                )
            }
        }
    }
}

/**
 * Square cover, with aspect ratio 1 and cropped to the full width; it shows a transparent
 * placeholder while loading and the square fallback image on error. A row of icons is laid over it
 * inside the Box.
 */
@Composable
private fun EpisodeCover(
    imageUrl: String,
    onCloseClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .error(FallbackImage.PLACEHOLDER_SQUARE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = "Podcast episode",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // White icons on the cover: close at the start, the audio output at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The close icon fills this 32 dp row, which sets its size; noRippleClickable makes
            // the whole 32 dp area send the close action without a ripple.
            Row(
                modifier = Modifier
                    .size(32.dp)
                    .noRippleClickable(onClick = onCloseClick),
                content = closeIcon,
            )
            // The weighted spacer pushes the audio-output icon to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            // This icon fills a 24 dp row and has no click handler here.
            Row(
                modifier = Modifier.size(24.dp),
                content = bluetoothIcon,
            )
        }
    }
}

/**
 * Keeps the dragged value locally and reports only the final ratio through onProgressChange, so
 * the caller receives one seek per gesture.
 */
@Composable
private fun EpisodeProgressSlider(
    progressRatio: Float,
    enabled: Boolean,
    onProgressChange: (Float) -> Unit,
) {
    // The thumb follows the finger while dragging; the player is asked to seek once it is let go.
    var draggedRatio by remember { mutableStateOf<Float?>(null) }
    // A drag in progress wins; otherwise a NaN ratio shows as 0 and other values are clamped, so
    // 1.3 shows as 1.0.
    Slider(
        value = draggedRatio ?: progressRatio.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f,
        onValueChange = { draggedRatio = it },
        onValueChangeFinished = {
            draggedRatio?.let(onProgressChange)
            draggedRatio = null
        },
        enabled = enabled,
        colors = SliderDefaults.colors(
            thumbColor = MaterialTheme.primary,
            activeTrackColor = MaterialTheme.primary,
            inactiveTrackColor = MaterialTheme.TV2ColorScheme.neutral200,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
    )
}

/**
 * Back, play and forward; the skip buttons follow isSkipEnabled, while play stays enabled for any
 * shown episode.
 */
@Composable
private fun EpisodeControls(
    isPlaying: Boolean,
    isSkipEnabled: Boolean,
    onBackwardClick: () -> Unit,
    onPlayClick: () -> Unit,
    onForwardClick: () -> Unit,
) {
    // The three controls are centred as a group with 24 dp between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back and forward actions carry no episode, since they act on whatever the player is
        // playing.
        IconButton(onClick = onBackwardClick, enabled = isSkipEnabled, content = backwardIcon)
        SmallPlayButton(isPlaying = isPlaying, onClick = onPlayClick, size = 56.dp)
        IconButton(onClick = onForwardClick, enabled = isSkipEnabled, content = forwardIcon)
    }
}

/**
 * The lambdas keep one instance each across compositions. The RowScope ones fill the row slot
 * they are given, whose size sets the icon size.
 */
private val closeIcon: @Composable RowScope.() -> Unit =
    @Composable {
        // fillMaxSize makes the chevron as large as the 32 dp row it is placed in on the cover.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = "Close button",
            modifier = Modifier.fillMaxSize(),
            tint = Color.White,
        )
    }

private val bluetoothIcon: @Composable RowScope.() -> Unit =
    @Composable {
        // It fills its row the same way, so it is drawn at the 24 dp its row gives it.
        Icon(
            painter = painterResource(id = R.drawable.ic_podcast_bluetooth),
            contentDescription = "Bluetooth icon",
            modifier = Modifier.fillMaxSize(),
            tint = Color.White,
        )
    }

private val backwardIcon: @Composable () -> Unit =
    @Composable {
        // This icon has a fixed 32 dp size because its type has no RowScope slot to fill;
        // IconButton hosts it directly.
        Icon(
            painter = painterResource(id = R.drawable.ic_back_10),
            contentDescription = "content description",
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.TV2ColorScheme.neutralMidnight,
        )
    }

private val forwardIcon: @Composable () -> Unit =
    @Composable {
        // Same size and tint as the back icon, so the two skip buttons match.
        Icon(
            painter = painterResource(id = R.drawable.ic_forward_10),
            contentDescription = "content description",
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.TV2ColorScheme.neutralMidnight,
        )
    }
