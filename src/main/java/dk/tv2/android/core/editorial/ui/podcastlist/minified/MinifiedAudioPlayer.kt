/*
 * Draws a compact audio player bar: a container with rounded top corners, a drag-handle strip, a
 * row with cover image, text and control buttons, and a thin progress bar underneath. The public
 * composable holds no state. Every value it shows comes from its parameters, and every click goes
 * to a caller lambda. The caller therefore owns playback state and must recompose with new values
 * to change the icon, the speed label or the progress. Each private composable draws one piece and
 * is placed by the public one. The preview wraps it in the theme with sample values.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.minified

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.Primary
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.editorial.R

@Composable
fun MinifiedAudioPlayer(
    isPlaying: Boolean,
    imageUrl: String,
    title: String,
    progressRatio: Float,
    showPlaybackSpeedButton: Boolean,
    currentPlaybackSpeed: Float,
    onPlayButtonClick: () -> Unit,
    onPlaybackSpeedButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String = "",
) {
    // The clip comes before the background so the fill is painted inside the rounded top corners.
    // In the opposite order the background would be drawn square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(MaterialTheme.TV2ColorScheme.background),
    ) {
        // This Box and the Column below are both unaligned children of the outer Box, so they
        // overlap from the top-start corner. The handle therefore sits at top center behind the
        // content row rather than above it.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .height(64.dp),
        ) {
            MinifiedPlayerBottomSheetDragHandle(Modifier.align(Alignment.TopCenter))
        }
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MinifiedPlayerImage(imageUrl = imageUrl)
                // Weight 1f gives the text whatever width is left after the image, the spacers and
                // the fixed-width button group. Long text is cut off with an ellipsis instead of
                // pushing the buttons out.
                MinifiedPlayerTextColumn(
                    title = title,
                    description = description,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(8.dp))
                // The group has a fixed width. 72dp fits the two 32dp buttons plus one 8dp gap (32
                // + 8 + 32). The extra 68dp when the speed button is shown covers that button and
                // its own 8dp gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.width(
                        if (showPlaybackSpeedButton) 140.dp else 72.dp
                    ),
                ) {
                    if (showPlaybackSpeedButton) {
                        MinifiedPlayerPlaybackSpeedButton(
                            currentPlaybackSpeed = currentPlaybackSpeed,
                            onClick = onPlaybackSpeedButtonClick,
                        )
                    }
                    MinifiedPlayerPlayButton(
                        isPlaying = isPlaying,
                        onClick = onPlayButtonClick,
                    )
                    MinifiedPlayerCloseButton(
                        onClick = onCloseButtonClick,
                    )
                }
                Spacer(Modifier.width(12.dp))
            }
            // It is placed outside the Row so it spans the full width beneath it.
            MinifiedPlayerProgressIndicator(progress = progressRatio)
        }
    }
}

@Composable
private fun MinifiedPlayerProgressIndicator(progress: Float) {
    // An empty drawStopIndicator lambda draws nothing at the end of the track, leaving only the
    // 2dp bar and its track.
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp),
        color = MaterialTheme.Primary,
        trackColor = MaterialTheme.TV2ColorScheme.neutral200,
        drawStopIndicator = { },
    )
}

@Composable
private fun MinifiedPlayerCloseButton(
    onClick: () -> Unit,
) {
    // The icon is given the same 32dp as the button, so it fills the whole button.
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(32.dp),
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.overlay_close),
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.TV2ColorScheme.surfaceInverted,
        )
    }
}

@Composable
private fun MinifiedPlayerPlayButton(isPlaying: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.TV2ColorScheme.surfaceTransparencyWeak,
        ),
        modifier = Modifier
            .size(32.dp),
    ) {
        // The painter shows pause while playing and play otherwise. The content description is the
        // same string in both states.
        Icon(
            painter = painterResource(
                if (isPlaying) R.drawable.ic_minified_pause else R.drawable.ic_minified_play,
            ),
            contentDescription = stringResource(id = R.string.overlay_play),
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.TV2ColorScheme.surfaceInverted,
        )
    }
}

@Composable
private fun MinifiedPlayerPlaybackSpeedButton(currentPlaybackSpeed: Float, onClick: () -> Unit) {
    // Example: 0.75f formats to "0.75", gains the "x" to give "0.75x", and the replace turns it
    // into "0,75x". If the default locale already uses a comma, the format gives "0,75" and the
    // replace changes nothing, so the label comes out the same.
    TV2Button(
        // Shown with a comma as decimal separator, e.g. "1,50x"
        text = ("%.2f".format(currentPlaybackSpeed) + "x").replace(".", ","),
        style = TV2ButtonStyle.Secondary,
        size = TV2ButtonSize.XSmall,
        onClick = onClick,
    )
}

@Composable
private fun MinifiedPlayerImage(imageUrl: String) {
    // Padding is applied outside the 48dp size, so the image takes 8 + 48 + 8 = 64dp in each
    // direction. This matches the 64dp height of the handle box.
    val modifier = Modifier
        .padding(8.dp)
        .size(48.dp)
    // A transparent placeholder is shown while loading, and the square fallback replaces it if the
    // request fails.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .error(FallbackImage.PLACEHOLDER_SQUARE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = "Minified player cover",
        modifier = modifier,
    )
}

@Composable
private fun MinifiedPlayerTextColumn(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The description and its 4dp spacer appear only when the description has non-whitespace
        // characters. With the default "" only the title is drawn.
        if (!description.isBlank()) {
            Text(
                text = description,
                style = TextStyle(
                    color = MaterialTheme.TV2ColorScheme.neutral500,
                    fontSize = FontSizes.xxSmall,
                    fontFamily = tv2Medium,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(4.dp))
        }
        // The title may wrap to two lines before it is ellipsized, while the description is
        // limited to one.
        Text(
            text = title,
            style = TextStyle(
                color = MaterialTheme.TV2ColorScheme.neutralMidnight,
                fontSize = FontSizes.xSmall,
                fontFamily = tv2Medium,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
private fun MinifiedPlayerBottomSheetDragHandle(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after size and background, so the parent's align(TopCenter)
    // still applies. The 99dp radius is more than half the 2dp height, so both ends are fully
    // rounded.
    Box(
        modifier = Modifier
            .size(width = 48.dp, height = 2.dp)
            .background(
                color = MaterialTheme.TV2ColorScheme.neutral200,
                shape = RoundedCornerShape(99.dp),
            )
            .then(modifier)
    )
}

@Preview
@Composable
private fun MinifiedAudioPlayerPreview() {
    // The preview shows the wider button layout with the speed label reading "1,00x", half-filled
    // progress and the description line visible.
    TV2NewsTheme {
        MinifiedAudioPlayer(
            isPlaying = false,
            imageUrl = "",
            title = "TV2 Nyheder da",
            progressRatio = 0.5f,
            showPlaybackSpeedButton = true,
            currentPlaybackSpeed = 1.0f,
            onPlayButtonClick = {},
            onPlaybackSpeedButtonClick = {},
            onCloseButtonClick = {},
            modifier = Modifier.padding(top = 100.dp),
            description = "Description",
        )
    }
}
