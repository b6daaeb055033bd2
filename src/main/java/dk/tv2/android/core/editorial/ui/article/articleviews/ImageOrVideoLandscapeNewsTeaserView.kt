/*
 * Renders a landscape news teaser card: a media area, a news label, a headline and a tag line
 * stacked top to bottom in one column that forwards taps to onClick. The public composable maps
 * GenericNewsTeaser fields onto private helpers. ImageOrVideoLandscapeView picks exactly one media
 * element by priority: an embedded livestream in the full player, then a looping clip, then an
 * image. HeadlineView resolves colour, size and line height from the teaser, and switches to
 * animated live text when the teaser is live. Single taps on the full player call the same onClick
 * as the card.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.animations.LiveText
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontSize
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.FontStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.getFont
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.TagLineView
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineFontSize
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.entity.PlayerConfiguration
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayer
import dk.tv2.android.core.player.ui.videoplayer.LoopingPlayer

@Composable
fun ImageOrVideoLandscapeNewsTeaserView(
    content: GenericNewsTeaser,
    isFragmentAware: Boolean,
    textPadding: PaddingValues,
    imagePadding: PaddingValues,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The background is drawn first, so it fills the image padding
    // and the fixed 12dp top strip. The caller's modifier comes after those paddings. clickable is
    // applied last, so its touch area lies inside the paddings and taps on the padded margins do
    // not call onClick.
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .padding(imagePadding)
            .padding(top = 12.dp)
            .then(modifier)
            .clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null image falls back to lowImage. onPlayerSingleTap is wired to onClick, so a tap on
        // a playing livestream behaves like a tap on the card.
        ImageOrVideoLandscapeView(
            video = content.video,
            videoUri = content.videoUrl,
            image = content.image ?: content.lowImage,
            headlineText = content.headline,
            onPlayerSingleTap = { onClick.invoke() },
            articleUrl = content.externalURL,
            isFragmentAware = isFragmentAware
        )

        // isBreaking and isLive are nullable, and comparing with true maps null to false.
        NewsLabel(
            label = content.label,
            isBreaking = content.isBreaking == true,
            isLive = content.isLive == true
        )

        // textPadding is applied only to the headline; the label and the tag line are laid out
        // without it.
        HeadlineView(
            text = content.headline,
            textColorName = content.headlineColor,
            fontSize = content.fontSize,
            fontStyle = content.fontStyle,
            isLive = content.isLive,
            modifier = Modifier.padding(textPadding)
        )

        TagLineView(
            text = content.tagLine,
            iconName = content.tagLineIcon,
            color = content.tagLineColor,
            time = content.time
        )
    }
}

@Composable
private fun HeadlineView(
    text: String?,
    textColorName: DynamicColor,
    fontSize: FontSize,
    fontStyle: FontStyle?,
    isLive: Boolean?,
    modifier: Modifier = Modifier
) {
    val textColor = Color(getColorIntFromName(textColorName))
    // Null when fontStyle is null, so Text falls back to its default family; fontFamily is passed
    // only in the non-live Text branch.
    val fontFamily = fontStyle?.getFont()
    val headlineFontSize = getHeadlineFontSize(fontSize)
    val headlineLineHeight = getHeadlineLineHeight(fontSize)
    // The fixed 8dp top and 6dp end padding come before the caller's modifier, so the caller's
    // padding is added inside them rather than replacing them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, end = 6.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null headline leaves an empty row that still takes up its 8dp top padding.
        text?.let {
            // isLive is nullable; only an explicit true selects LiveText, while false or null
            // renders plain Text.
            if (isLive == true) {
                LiveText(
                    text = text,
                    fontSize = headlineFontSize,
                    lineHeight = headlineLineHeight,
                    color = textColor
                )
            } else {
                Text(
                    text = it,
                    color = textColor,
                    fontSize = headlineFontSize,
                    fontFamily = fontFamily,
                    lineHeight = headlineLineHeight
                )
            }
        }
    }
}

@Composable
private fun ImageOrVideoLandscapeView(
    video: CoreVideo?,
    videoUri: String?,
    image: String?,
    headlineText: String?,
    articleUrl: String?,
    isFragmentAware: Boolean,
    onPlayerSingleTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // All three media branches share this modifier, so the media box has the same size whichever
    // branch runs. For example, at 360dp width the ratio of 1.78 gives a height of about 202dp
    // (360 / 1.78).
    val smartphoneModifierLandscape = Modifier
        .fillMaxWidth()
        .aspectRatio(1.78f)
        .then(modifier)

    when {
        // Embedded livestreams play in the full player, other videos loop, otherwise the image is shown
        video?.livestreamId != null && video.isEmbedded -> VideoLandscapeView(
            video = video,
            onPlayerSingleTap = onPlayerSingleTap,
            modifier = smartphoneModifierLandscape,
            articleUrl = articleUrl
        )
        // Videos without a livestreamId, and livestreams that are not embedded, fall through to
        // this branch when a URI exists. Otherwise they fall through to the image.
        videoUri != null -> LoopingPlayer(
            uri = videoUri,
            fragmentAware = isFragmentAware,
            modifier = smartphoneModifierLandscape
        )
        else -> AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                .placeholder(FallbackImage.TRANSPARENT)
                .build(),
            contentDescription = headlineText,
            modifier = smartphoneModifierLandscape,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Starts the full player for the embedded livestream branch.
 */
@Composable
private fun VideoLandscapeView(
    video: CoreVideo,
    onPlayerSingleTap: () -> Unit,
    modifier: Modifier = Modifier,
    articleUrl: String? = null
) {
    // The configuration always sets isLive and autoPlay to true, and a missing articleUrl becomes
    // an empty string.
    CoreVideoPlayer(
        video = video,
        modifier = modifier,
        playerConfiguration = PlayerConfiguration(
            articleUrl = articleUrl ?: "",
            isLive = true,
            autoPlay = true,
        ),
        onPlayerSingleTap = onPlayerSingleTap,
    )
}
