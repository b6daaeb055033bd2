/*
 * Renders a tappable news teaser as a column, with a square cropped image at the top and a label,
 * the headline and a tag line below it. All text, image and styling come from one
 * GenericNewsTeaser. The caller supplies the background color, the click action and an optional
 * extra modifier. The headline is drawn with LiveText when the teaser is flagged live and with
 * plain Text otherwise, and both are sized from the same fontSize value.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.animations.LiveText
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.getFont
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.TagLineView
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineFontSize
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight

@Composable
fun ImageSquareNewsTeaserView(
    content: GenericNewsTeaser,
    onClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    val newsEditorialHeadlineColor = content.headlineColor
    // The color name is turned into a color int once, and both headline branches below wrap it in
    // Color.
    val colorHeadlineName = getColorIntFromName(newsEditorialHeadlineColor)

    // Modifier order matters here. The background covers the outer padding, while the caller's
    // modifier and clickable apply only inside that padding. So a tap on the 12dp margin does not
    // fire onClick.
    Column(
        modifier =
            Modifier
                .background(
                    backgroundColor, // Use passed background color
                ).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
                .then(modifier)
                .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // While loading, the image shows a transparent placeholder, and on failure it shows the
        // square fallback. fillMaxWidth with aspectRatio(1f) makes the height equal the width, so
        // a 360dp-wide column gets a 360x360 image that Crop fills.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(content.image)
                    .error(FallbackImage.PLACEHOLDER_SQUARE)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
            contentDescription = content.headline,
            modifier =
                Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // Comparing with true turns a null flag into false, so a teaser with unknown state shows
        // neither breaking nor live styling.
        NewsLabel(
            label = content.label,
            isBreaking = content.isBreaking == true,
            isLive = content.isLive == true,
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp,
                        bottom = 0.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the plain Text branch applies fontStyle through getFont. The live branch gets
            // size, line height and color but no font family. A null headline renders as an empty
            // string in both branches.
            if (content.isLive == true) {
                LiveText(
                    text = content.headline ?: "",
                    fontSize = getHeadlineFontSize(content.fontSize),
                    lineHeight = getHeadlineLineHeight(content.fontSize),
                    color = Color(colorHeadlineName),
                )
            } else {
                Text(
                    text = content.headline ?: "",
                    color = Color(colorHeadlineName),
                    fontSize = getHeadlineFontSize(content.fontSize),
                    fontFamily = content.fontStyle.getFont(),
                    lineHeight = getHeadlineLineHeight(content.fontSize),
                )
            }
        }
        // The tag line values are passed by position, so their order must match TagLineView's
        // parameter order.
        TagLineView(
            content.tagLine,
            content.tagLineIcon,
            content.tagLineColor,
            content.time,
        )
    }
}
