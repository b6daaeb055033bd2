/*
 * Renders one podcast episode card in Compose, in one of two layouts chosen by PodcastEpisodeType:
 * Latest shows a fixed-height card with a large thumbnail and the podcast name, while Podcast
 * shows a smaller thumbnail and no name. PodcastEpisodeView stacks three parts top to bottom: a
 * header (image, name, title), an HTML-stripped description, and an interaction row with time
 * left, progress or completion, and a play button. Every part reads from the single PodcastEpisode
 * passed in, and no state is kept between recompositions apart from remembered lambdas. Click
 * handling is split between the whole card and the header name, depending on type and isTeaser.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

import dk.tv2.android.core.common.datetime.getDateString
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.custom.preview.UiModePreviews
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Medium
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisodePlayingState
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight
import dk.tv2.android.core.editorial.ui.podcastlist.util.PodcastUtil

@Composable
fun PodcastEpisodeView(
    type: PodcastEpisodeType,
    episode: PodcastEpisode,
    onEpisodeClick: (episode: PodcastEpisode) -> Unit,
    onPlayButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    isTeaser: Boolean = false,
) {
    Column(
        modifier = modifier
            .then(
                when (type) {
                    // Latest cards get a fixed 256dp height and 12dp side margin outside the
                    // background, so neighbouring cards in a row show a gap.
                    PodcastEpisodeType.Latest -> {
                        Modifier
                            .height(256.dp)
                            .padding(horizontal = 12.dp)
                    }

                    PodcastEpisodeType.Podcast -> {
                        Modifier
                    }
                },
            )
            .background(color = MaterialTheme.TV2ColorScheme.elevationsPrimary)
            .padding(all = 12.dp)
            .then(
                if (type == PodcastEpisodeType.Latest && isTeaser) {
                    Modifier
                } else {
                    Modifier.noRippleClickable {
                        onEpisodeClick(episode)
                    }
                },
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header clicks are enabled for teasers and for Podcast cards, so a Latest teaser still
        // opens the episode, but only through its name. A non-teaser Latest card leaves the header
        // unclickable because the whole card already handles the tap.
        val isPodcastEpisodeHeaderClickable = isTeaser || type == PodcastEpisodeType.Podcast

        PodcastEpisodeHeader(
            type = type,
            state = episode.playingState,
            name = episode.podcastName,
            title = episode.title,
            imageUrl = episode.imageURL,
            onClick = if (isPodcastEpisodeHeaderClickable) {
                // Remembering the lambda keyed on episode and callback keeps the same instance
                // across recompositions, so the header is not recomposed just because a new lambda
                // was created.
                remember(episode, onEpisodeClick) {
                    {
                        onEpisodeClick(episode)
                    }
                }
            } else {
                null
            },
        )

        PodcastEpisodeDescription(description = episode.description)

        PodcastEpisodeInteractionRow(
            episode = episode,
            onPlayButtonClick = onPlayButtonClick,
        )
    }
}

@Composable
private fun PodcastEpisodeInteractionRow(
    episode: PodcastEpisode,
    onPlayButtonClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PodcastEpisodeTimeLeftText(
            date = episode.date,
            duration = episode.duration,
            progressRatio = episode.progressRatio,
        )

        // Below 1 the bar sits beside the time text and the spacer pushes the play button right;
        // at 1 or above the spacer comes first, so the completed label sits next to the button.
        // For example, 0.5 shows a half-filled bar, while 1.0 shows the label and no bar.
        if (episode.progressRatio < 1f) {
            PodcastEpisodeLinearProgressIndicator(
                progressRatio = episode.progressRatio,
            )

            Spacer(modifier = Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.weight(1f))

            PodcastEpisodeCompletedText()
        }

        // Fixed gap so the completed label or the end of the weighted spacer never touches the
        // play button.
        Spacer(modifier = Modifier.width(12.dp))

        // Only PLAYING shows the playing icon; PAUSED, COMPLETED and any other state show the
        // button as not playing.
        SmallPlayButton(
            isPlaying = episode.playingState == PodcastEpisodePlayingState.PLAYING,
            onClick = onPlayButtonClick,
        )
    }
}

@Composable
private fun PodcastEpisodeLinearProgressIndicator(
    progressRatio: Float = 0.25f,
) {
    // The progress lambda is remembered per ratio, so a new lambda is created only when the ratio
    // changes. A fraction such as 0.25 fills a quarter of the 48dp track.
    LinearProgressIndicator(
        progress = remember(progressRatio) { { progressRatio } },
        modifier = Modifier
            .padding(start = 8.dp)
            .width(48.dp)
            .height(2.dp),
        color = MaterialTheme.primary,
        trackColor = MaterialTheme.TV2ColorScheme.neutralMidnight.copy(alpha = 0.12f),
        strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
        drawStopIndicator = {}, // No stop indicator at the end of the track
    )
}

@Composable
private fun PodcastEpisodeTimeLeftText(
    date: Long,
    duration: Int,
    progressRatio: Float,
) {
    // Builds "date • time left" in one string; the time-left part comes from PodcastUtil using the
    // full duration and the ratio already listened.
    Text(
        text = "${date.getDateString()} • ${PodcastUtil.getTimeLeftDisplay(duration, progressRatio)}",
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
            fontSize = FontSizes.xSmall,
            fontFamily = tv2Medium,
            lineHeight = 15.4.sp,
        ),
    )
}

@Composable
private fun PodcastEpisodeDescription(
    description: String,
) {
    // The 80dp height is fixed so cards keep the same height whether the description is short or
    // long, and text beyond four lines ends in an ellipsis.
    Text(
        modifier =
            Modifier
                .height(80.dp),
        text =
            HtmlCompat
                .fromHtml(
                    description,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                )
                .toString(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
            fontSize = FontSizes.xSmall,
            fontFamily = tv2Regular,
            lineHeight = getHeadlineLineHeight(
                FontSize.XXSMALL,
            ),
        ),
    )
}

@Composable
private fun PodcastEpisodeHeader(
    type: PodcastEpisodeType,
    state: PodcastEpisodePlayingState,
    name: String,
    title: String,
    imageUrl: String,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Thumbnail size comes from the type: 96dp for Latest and 48dp for Podcast.
        PodcastEpisodeHeaderImage(
            imageUrl = imageUrl,
            size = type.thumbnailImageSize(),
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // The podcast name is rendered only for Latest, so for Podcast cards the header's
            // onClick is not attached to any visible element.
            if (type == PodcastEpisodeType.Latest) {
                PodcastEpisodeHeaderName(
                    name = name,
                    onClick = onClick,
                )
            }

            PodcastEpisodeHeaderTitle(
                type = type,
                state = state,
                title = title,
            )
        }
    }
}

@Composable
private fun PodcastEpisodeHeaderName(
    name: String,
    onClick: (() -> Unit)? = null,
) {
    // Color signals interactivity: the brand color when a click handler exists, and the secondary
    // text color when it does not.
    Text(
        modifier = if (onClick != null) Modifier.noRippleClickable { onClick() } else Modifier,
        text = name,
        style = TextStyle(
            color = if (onClick == null) {
                MaterialTheme.TV2ColorScheme.baseTextSecondary
            } else {
                MaterialTheme.TV2ColorScheme.brandNewsPrimary
            },
            fontSize = FontSizes.xSmall,
            fontFamily = tv2Medium,
        ),
    )
}

@Composable
private fun PodcastEpisodeHeaderImage(
    size: Dp,
    imageUrl: String,
) {
    // While loading, a transparent placeholder keeps the square empty; on failure, the square
    // fallback image is shown. FillBounds stretches the image to the square without keeping its
    // aspect ratio.
    AsyncImage(
        modifier = Modifier
            .size(size),
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(data = imageUrl)
            .error(
                FallbackImage.PLACEHOLDER_SQUARE,
            )
            .placeholder(
                FallbackImage.TRANSPARENT,
            )
            .build(),
        contentDescription = "Podcast episode",
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
private fun PodcastEpisodeHeaderTitle(
    type: PodcastEpisodeType,
    state: PodcastEpisodePlayingState,
    title: String,
) {
    // Latest titles use the medium size and Podcast titles the small size; both branches below use
    // this value.
    val titleFontSize = when (type) {
        PodcastEpisodeType.Latest -> FontSizes.medium
        PodcastEpisodeType.Podcast -> FontSizes.small
    }

    // Only PLAYING and PAUSED prefix the title with the inline animation; every other state
    // renders the title alone.
    when (state) {
        PodcastEpisodePlayingState.PLAYING,
        PodcastEpisodePlayingState.PAUSED,
        -> {
            // This id must match the key in inlineContentMap, or the placeholder slot is rendered
            // empty.
            val animationId = "animation"

            val annotatedString = buildAnnotatedString {
                appendInlineContent(id = animationId)

                append(
                    AnnotatedString(
                        text = title,
                        spanStyle = SpanStyle(
                            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                            fontSize = titleFontSize,
                            fontFamily = tv2Bold,
                        ),
                    ),
                )
            }

            // The placeholder is sized in sp using the small font size for both width and height,
            // so the icon scales with the user's font setting and stays square. It is centred
            // vertically on the first line of the title.
            val inlineContentMap = mapOf(
                animationId to InlineTextContent(
                    Placeholder(
                        width = FontSizes.small,
                        height = FontSizes.small,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                    )
                ) {
                    // The same inline slot serves both states: the animation receives whether the
                    // episode is actively playing, so PAUSED shows it in its not-playing form.
                    val isPlaying = state ==
                        PodcastEpisodePlayingState.PLAYING

                    PodcastEpisodePlayAnimation(isPlaying = isPlaying)
                },
            )

            Text(
                text = annotatedString,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                inlineContent = inlineContentMap,
            )
        }

        else -> {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                    fontSize = titleFontSize,
                    fontFamily = tv2Bold,
                ),
            )
        }
    }
}

/**
 * Maps each card type to its thumbnail edge length; the when is exhaustive, so adding a type
 * forces a size to be chosen here.
 */
@Suppress("MagicNumber")
private fun PodcastEpisodeType.thumbnailImageSize(): Dp {
    return when (this) {
        PodcastEpisodeType.Latest -> 96.dp
        PodcastEpisodeType.Podcast -> 48.dp
    }
}

/**
 * Previews the default Latest card using the sample episode's INACTIVE state and zero progress, so
 * the bar is empty and no title animation appears.
 */
@UiModePreviews
@Composable
private fun PodcastEpisodePreview() {
    val episode = samplePodcastForPreview()
    TV2NewsTheme {
        PodcastEpisodeView(
            type = PodcastEpisodeType.Latest,
            episode = episode,
            onEpisodeClick = {},
            onPlayButtonClick = {},
        )
    }
}

/**
 * Previews a Latest card while playing at half progress, which shows the inline title animation
 * and a half-filled bar.
 */
@UiModePreviews
@Composable
private fun PodcastEpisodeInProgressPreview() {
    val episode = samplePodcastForPreview()
        .copy(
            playingState = PodcastEpisodePlayingState.PLAYING,
            progressRatio = 0.5f,
        )
    TV2NewsTheme {
        PodcastEpisodeView(
            type = PodcastEpisodeType.Latest,
            episode = episode,
            onEpisodeClick = {},
            onPlayButtonClick = {},
        )
    }
}

/**
 * Previews a Latest card with the episode finished: ratio 1 switches the row to the completed
 * label, and COMPLETED gives a plain title.
 */
@UiModePreviews
@Composable
private fun PodcastEpisodeCompletedPreview() {
    val episode = samplePodcastForPreview()
        .copy(
            playingState = PodcastEpisodePlayingState.COMPLETED,
            progressRatio = 1f,
        )
    TV2NewsTheme {
        PodcastEpisodeView(
            type = PodcastEpisodeType.Latest,
            episode = episode,
            onEpisodeClick = {},
            onPlayButtonClick = {},
        )
    }
}

/**
 * Builds the preview episode from positional constructor arguments, with an HTML description to
 * exercise tag stripping and line truncation, an INACTIVE state and zero progress. The other
 * previews copy it and change only the state and ratio.
 */
private fun samplePodcastForPreview() =
    PodcastEpisode(
        1689642019000,
        "<p>Den 19. februar 2000 vinder Brødrene Olsen det danske Melodi Grand Prix med sangen ‘Smuk som et stjerneskud’. Senere på året går sangen hele vejen og vinder også Eurovision Song Contest.</p><br><p>For journalist og TV-vært Mette Holm bliver den 19. februar en dato, hun aldrig glemmer. Den 29-årige sportsvært bliver hyret ind som vært på showet, selvom hun aldrig har stået på en scene før. Opgaven ændrer Mettes arbejdsliv.</p><br><p>I dagens sommerafsnit fortæller hun om følelsen af at blive kastet ud på dybt vand for rullende kameraer.</p><p>&nbsp;</p><p>Medvirkende: Mette Holm</p><p>Vært: Anders Lund Vestergaard</p><p>Produceret af Podads for TV 2</p><p>Lyddesign: Rasmus Krogh</p><p>Tilrettelæggere: Line Berg Dahl og Sofie Kjær</p><p>Redaktør: Sofie Kjær</p><br /><hr><p style='color:grey; font-size:0.75em;'> Hosted on Acast. See <a style='color:grey;' target='_blank' rel='noopener noreferrer' href='https://acast.com/privacy'>acast.com/privacy</a> for more information.</p>",
        1754,
        70200423,
        "https://assets.pippa.io/shows/63fc70ee188c3600117f9aab/1680072767389-d44057343c63717c42ee2190447c4457.jpeg",
        "https://sphinx.acast.com/p/open/s/63fc70ee188c3600117f9aab/e/64a51bd70b502b0011e6468d/media.mp3",
        PodcastEpisodePlayingState.INACTIVE,
        null,
        "Dato - TV 2s nyhedspodcast",
        0f,
        "64a51bd70b502b0011e6468d",
        "DATOen jeg aldrig glemmer - Mette Holm",
        EditorialViewItemType.PodcastEpisode,
    )
