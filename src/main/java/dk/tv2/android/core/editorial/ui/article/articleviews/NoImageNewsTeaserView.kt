/*
 * Renders a tappable news teaser without an image: a label, a headline and a tag line stacked from
 * the top over the given background colour. The headline colour comes from the teaser's named
 * colour, and its size and line height come from the teaser's font size. A live teaser draws the
 * headline with LiveText; any other teaser uses a plain Text in the teaser's font style. The
 * nullable live and breaking flags are compared with true, so a missing flag counts as false.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.animations.LiveText
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.getFont
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.TagLineView
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineFontSize
import dk.tv2.android.core.editorial.ui.article.util.font.getHeadlineLineHeight

@Composable
fun NoImageNewsTeaserView(
    content: GenericNewsTeaser,
    onClick: () -> Unit,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The named colour is turned into a colour int once, and both headline branches wrap that int
    // in Color.
    val fontColor = getColorIntFromName(content.headlineColor)
    // Modifier order matters here: the background is applied before the padding, so it also fills
    // the 24 dp and 12 dp margins. clickable comes after the padding, so only the inset content
    // area responds to taps.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Comparing with true maps a null flag to false, so NewsLabel always gets a plain boolean.
        NewsLabel(content.label, isBreaking = content.isBreaking == true, isLive = content.isLive == true)
        Spacer(modifier = Modifier.height(6.dp))
        // Only the non-live branch sets fontFamily from fontStyle; LiveText gets no font family
        // here. In both branches a null headline becomes an empty string.
        if (content.isLive == true) {
            LiveText(
                text = content.headline ?: "",
                fontSize = getHeadlineFontSize(content.fontSize),
                lineHeight = getHeadlineLineHeight(content.fontSize),
                color = Color(fontColor)
            )
        } else {
            Text(
                text = content.headline ?: "",
                color = Color(fontColor),
                fontSize = getHeadlineFontSize(content.fontSize),
                fontFamily = content.fontStyle.getFont(),
                lineHeight = getHeadlineLineHeight(content.fontSize)
            )
        }
        // The tag line sits directly under the headline with no spacer, and its text, icon name,
        // colour and time are passed through unchanged.
        TagLineView(
            text = content.tagLine,
            iconName = content.tagLineIcon,
            color = content.tagLineColor,
            time = content.time
        )
    }
}
