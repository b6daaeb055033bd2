/*
 * Renders one news teaser as a full-width clickable row, with an 80 dp cropped thumbnail on the
 * left and a label, headline and tag line to its right. Every shown value comes from the passed
 * GenericNewsTeaser, and nullable flags are compared with true, so a missing flag counts as false.
 * The caller's background colour and onClick cover the whole teaser, including its outer padding.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.getFont
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.TagLineView
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineFontSize
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight
import dk.tv2.android.core.designsystem.custom.getColorIntFromName

/**
 * The default outerPadding leaves 16 dp below the content and 12 dp on the other sides, and a
 * caller can pass its own to change the spacing.
 */
@Composable
public fun ImageLeftNewsTeaserView(
    content: GenericNewsTeaser,
    onClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
) {
    // The headline colour is resolved once from the teaser's colour name and wrapped in Color for
    // whichever headline branch below is shown.
    val headerColor = getColorIntFromName(content.headlineColor)
    // Background and clickable sit on this outer column while the padding sits on the inner row,
    // so the tinted and tappable area includes the padding.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(outerPadding),
        ) {
            Column(modifier = Modifier.wrapContentSize()) {
                // The thumbnail is a fixed 80 dp square cropped to fill, transparent while loading
                // and the landscape fallback if loading fails, with the headline as its content
                // description.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(content.lowImage)
                        .error(FallbackImage.PLACEHOLDER_LANDSCAPE)
                        .placeholder(FallbackImage.TRANSPARENT)
                        .build(),
                    contentDescription = content.headline,
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // SpaceBetween separates the label-and-headline group from the tag line only when this
            // column is given more height than its content needs; otherwise they stack directly.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    NewsLabel(
                        label = content.label,
                        isBreaking = content.isBreaking == true,
                        isLive = content.isLive == true,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A live teaser draws its headline with LiveText, which gets size, line height
                    // and colour but not the fontStyle font the plain Text uses; a null headline
                    // becomes an empty string in both branches.
                    if (content.isLive == true) {
                        LiveText(
                            text = content.headline.orEmpty(),
                            fontSize = getHeadlineFontSize(content.fontSize),
                            lineHeight = getHeadlineLineHeight(content.fontSize),
                            color = Color(headerColor),
                        )
                    } else {
                        Text(
                            text = content.headline.orEmpty(),
                            color = Color(headerColor),
                            fontSize = getHeadlineFontSize(content.fontSize),
                            fontFamily = getFont(content.fontStyle),
                            lineHeight = getHeadlineLineHeight(content.fontSize),
                        )
                    }
                }

                // The raw tag-line fields and time are passed straight through, so handling of
                // their null values is left to TagLineView.
                TagLineView(
                    text = content.tagLine,
                    iconName = content.tagLineIcon,
                    color = content.tagLineColor,
                    time = content.time,
                )
            }
        }
    }
}
