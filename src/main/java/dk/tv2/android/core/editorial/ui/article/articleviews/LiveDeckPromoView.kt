/*
 * Builds an annotated headline whose inline-content slot holds the animated live dot, and shows it
 * above the title. Both texts sit in a clickable Column that turns the promo into ShowArticleData.
 * The colours come from the promo's colour strings, falling back to white text on a transparent
 * background when they cannot be read.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveDeckPromo
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData

/**
 * Key that links the placeholder appended to the headline to its composable in the inlineContent
 * map. Both places use this one constant.
 */
private const val LIVE_INDICATOR_ID = "liveIndicator"

/**
 * The promotion of a live centre: its headline, led by the pulsing live dot while the live centre
 * is active, and its title, in the promotion's colours. A tap opens the live centre's live blog.
 */
@Composable
fun LiveDeckPromoView(
    promo: LiveDeckPromo,
    onTeaserClick: (ShowArticleData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Falls back to white when the promo's foreground colour cannot be resolved.
    val foregroundColor = promo.foregroundColor.getComposeColor() ?: Color.White
    // When the promo is inactive, no placeholder and no space are added, so the headline starts
    // flush.
    val headline = buildAnnotatedString {
        if (promo.isActive) {
            // "[live]" is the alternate text the placeholder replaces. Compose shows it if the map
            // lacks the id, and accessibility uses it to describe the dot. The space after it
            // separates the dot from the headline.
            appendInlineContent(LIVE_INDICATOR_ID, "[live]")
            append(' ')
        }
        append(promo.headline)
    }
    // The placeholder is a square of FontSizes.small, the same size as the headline font, and the
    // dot takes that number in dp. For example, a 14 sp size gives a 14 dp dot with 2 dp padding,
    // centred on the text line.
    val inlineContent = mapOf(
        LIVE_INDICATOR_ID to InlineTextContent(
            Placeholder(FontSizes.small, FontSizes.small, PlaceholderVerticalAlign.TextCenter),
        ) {
            LiveIndicatorView(modifier = Modifier.padding(2.dp), size = FontSizes.small.value.dp)
        },
    )
    // Background and click come before the padding, so the whole coloured area, padding included,
    // is tappable. The caller's modifier is appended last, inside the padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(promo.backgroundColor.getComposeColor() ?: Color.Transparent)
            .clickable {
                // Opens the live centre as a LIVEBLOG article by referenceId, with the headline as
                // its title.
                onTeaserClick(
                    ShowArticleData(
                        articleId = promo.referenceId,
                        title = promo.headline,
                        contentType = ContentType.LIVEBLOG,
                    )
                )
            }
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .then(modifier),
    ) {
        Text(
            text = headline,
            color = foregroundColor,
            fontSize = FontSizes.small,
            fontFamily = tv2Bold,
            inlineContent = inlineContent,
        )
        Text(
            text = promo.title,
            color = foregroundColor,
            fontSize = FontSizes.large,
            fontFamily = tv2Regular,
        )
    }
}
