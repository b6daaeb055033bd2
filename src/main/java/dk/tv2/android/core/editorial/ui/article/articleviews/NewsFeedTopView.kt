/*
 * Draws the news-feed header as a 28 sp bold title whose first glyph is an inline animated live
 * dot, plus an optional secondary line under it. Unlike the promo view, the dot here does not
 * depend on any flag.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.NewsFeedTopViewContent

/**
 * Private to this file; it only has to match the key in the inlineContent map below.
 */
private const val LIVE_INDICATOR_ID = "liveIndicator"

/**
 * The head of the news feed: its title after the pulsing live dot, and the text under it when
 * there is one.
 */
@Composable
fun NewsFeedTopView(
    content: NewsFeedTopViewContent,
    modifier: Modifier = Modifier,
) {
    // A null title still yields the dot and a trailing space, so the header never renders empty.
    val title = buildAnnotatedString {
        appendInlineContent(LIVE_INDICATOR_ID, "[live]")
        append(' ')
        append(content.title.orEmpty())
    }
    // The 28 sp placeholder matches the font size. The 24 dp dot plus 2 dp padding on each side
    // fills 28 dp, so the two match only at a font scale of 1; at larger scales the placeholder
    // grows and the dot does not.
    val inlineContent = mapOf(
        LIVE_INDICATOR_ID to InlineTextContent(
            Placeholder(28.sp, 28.sp, PlaceholderVerticalAlign.TextCenter),
        ) {
            LiveIndicatorView(modifier = Modifier.padding(2.dp), size = 24.dp)
        },
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .then(modifier),
    ) {
        // A 34 sp line height over a 28 sp font gives 6 sp of extra room per line. This holds for
        // the line with the dot and for any wrapped lines.
        Text(
            text = title,
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontSize = 28.sp,
            lineHeight = 34.sp,
            fontFamily = tv2Bold,
            inlineContent = inlineContent,
        )
        // Only null hides this line. An empty string still adds the 4 dp gap and a line's height.
        content.text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                fontSize = FontSizes.medium,
                fontFamily = tv2Regular,
            )
        }
    }
}
