/*
 * Renders the top of a feature article: a full-width media area above a centered text block with a
 * label, a headline and an optional standfirst. FeatureTopView passes the content's video and
 * image URLs to FeatureVideoOrImageView and its text fields to FeatureTopBottomView, stacking the
 * two in a Column. The media area plays a looping video when a non-blank video URL exists and
 * otherwise loads an image. A gradient drawn over the bottom of the media fades into the midnight
 * background of the text block, so the two sections join without a visible edge.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialFeatureTopContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.player.ui.videoplayer.LoopingPlayer

@Composable
fun FeatureTopView(
    content: EditorialFeatureTopContent,
    isFragmentAware: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after fillMaxWidth, so it applies to the whole column and
    // only there; the text block below gets its own modifier.
    Column(modifier = Modifier
        .fillMaxWidth()
        .then(modifier)
    ) {
        FeatureVideoOrImageView(
            videoUrl = content.videoUrl,
            highResolutionImageUrl = content.highResolutionUrl,
            lowResolutionImageUrl = content.lowResolutionUrl,
            isFragmentAware = isFragmentAware,
        )
        // This local modifier shadows the parameter, so the caller's modifier is not passed to the
        // bottom view. The 36dp bottom padding sits inside the midnight background because padding
        // follows background in the chain.
        val modifier = Modifier.background(TV2Colors.MIDNIGHT)
            .padding(bottom = 36.dp)
        FeatureTopBottomView(
            headline = content.headline,
            standFirst = content.standFirst,
            label = content.label,
            modifier = modifier,
        )
    }
}

@Composable
private fun FeatureTopVideoOrImageGradient(
    modifier: Modifier = Modifier,
) {
    // zIndex 1 keeps the gradient above the video or image in the shared Box. The gradient runs
    // from transparent at the top to midnight at the bottom of its 100dp height, matching the text
    // block's background below.
    Box(
        modifier = Modifier
            .zIndex(1F)
            .fillMaxWidth()
            .height(100.dp)
            .background(
                brush = Brush.verticalGradient(
                    0F to TV2Colors.TRANSPARENT,
                    1F to TV2Colors.MIDNIGHT
                )
            )
            .then(modifier),
    )
}

@Composable
private fun FeatureTopBottomView(
    headline: String,
    standFirst: String?,
    label: ArticleLabel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label's colors are converted to color ints by getColorIntFromName before being
        // wrapped in Compose Color values.
        NewsLabel(
            text = label.name,
            textColor = Color(getColorIntFromName(label.textColor)),
            backgroundColor = Color(getColorIntFromName(label.backgroundColor))
        )
        // Each padding call adds its own inset: 16dp above, then 12dp on the left and right.
        FeatureTopTitleView(
            text = headline,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 12.dp)
        )
        FeatureTopStandFirstView(
            text = standFirst,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 12.dp)
        )
    }
}

@Composable
private fun FeatureVideoOrImageView(
    videoUrl: String?,
    highResolutionImageUrl: String?,
    lowResolutionImageUrl: String?,
    isFragmentAware: Boolean,
    modifier: Modifier = Modifier,
) {
    // wrapContentHeight lets the video or image decide the box's height, and the gradient is then
    // aligned to that height's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
    ) {
        // A null, empty or whitespace-only video URL selects the image. The high-resolution URL is
        // preferred, then the low-resolution URL, then an empty string.
        if (videoUrl.isNullOrBlank()) {
            FeatureTopImageView(imageUrl = highResolutionImageUrl ?: lowResolutionImageUrl ?: "")
        } else {
            FeatureTopVideoView(videoUrl, isFragmentAware)
        }
        // Declared after the media, so it is drawn on top even apart from its zIndex.
        FeatureTopVideoOrImageGradient(
            modifier = Modifier
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
private fun FeatureTopVideoView(
    videoUrl: String,
    isFragmentAware: Boolean,
    modifier: Modifier = Modifier
) {
    // isFragmentAware is passed straight to LoopingPlayer without being used here.
    LoopingPlayer(videoUrl, isFragmentAware,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    )
}

@Composable
private fun FeatureTopImageView(
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Shows a transparent placeholder while loading and the landscape fallback image if the
    // request fails. A null contentDescription marks the image as decorative. FillWidth scales the
    // image to the full width and keeps its aspect ratio, so its height follows the image's
    // proportions.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun FeatureTopTitleView(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Headline text is white and centered, using the large heading style. It relies on the
    // midnight background set by the caller.
    TV2Text(
        text = text,
        style = TV2TextStyle.Heading(FontSize.Large2X),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .then(modifier),
        color = TV2Colors.WHITE,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun FeatureTopStandFirstView(
    text: String?,
    modifier: Modifier = Modifier,
) {
    // A null or blank standfirst composes nothing, so its 16dp top padding disappears too. After
    // this check, the smart cast lets text be passed as a non-null String.
    if (text.isNullOrBlank()) return
    TV2Text(
        text = text,
        style = TV2TextStyle.LightParagraph(FontSize.Large),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .then(modifier),
        color = TV2Colors.WHITE,
        textAlign = TextAlign.Center,
    )
}

@UiModeNoSystemPreviews
@Composable
private fun FeatureTopViewPreview() {
    // Sample content with one null URL argument. The arguments are positional, so their order must
    // match the EditorialFeatureTopContent constructor.
    val featureTopArticleContent = EditorialFeatureTopContent(
        EditorialViewItemType.FeatureTopArticle,
        "Portræt: 'Højrefløjsdronningen' blev opdraget til ikke at stikke næsen for langt frem",
        "16-årige Sofie havde i mange år ikke lyst til at leve. Men da hun blev indlagt, ændrede alt sig.",
        ArticleLabel("Politik", DynamicColor("#d21e1e", "#d21e1e"), DynamicColor("#000000", "#000000")),
        null,
        "https://cdn.example/editorial/images/preview.jpg?width=1242&height=1242&accessToken=ACCESS_TOKEN_PLACEHOLDER",
        "https://cdn.example/editorial/images/preview.jpg?width=2048&height=2048&accessToken=ACCESS_TOKEN_PLACEHOLDER",
    )

    // The theme and Surface give the preview the same colors and typography it would have in the
    // app.
    TV2NewsTheme {
        Surface {
            // isFragmentAware is false in the preview and is passed through to LoopingPlayer if a
            // video is shown.
            FeatureTopView(
                content = featureTopArticleContent,
                isFragmentAware = false,
            )
        }
    }
}
