/*
 * Turns a LiveBlogStatusContent into one row of marker text, preceded by a 16 dp LiveIndicatorView
 * only when isLive is true. The dot and the text share one colour, resolved from the tint string.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.animations.LiveIndicatorView
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogStatusContent

/**
 * Whether the live blog runs: a pulsing dot in the blog's [tint] (a colour name or hex) while it
 * is live, and the status text.
 */
@Composable
fun LiveBlogStatusView(
    viewItem: LiveBlogStatusContent,
    tint: String,
    modifier: Modifier = Modifier,
) {
    // Null or blank status text returns before any layout. The whole row, dot included, is then
    // dropped even if isLive is true.
    val text = viewItem.text?.takeIf { it.isNotBlank() } ?: return
    // getComposeColor yields null for a tint it cannot read, and the theme's primary red is used
    // instead.
    val color = getComposeColor(tint) ?: MaterialTheme.TV2ColorScheme.primaryRed
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isLive is nullable, and null counts as not live.
        if (viewItem.isLive == true) {
            LiveIndicatorView(size = 16.dp, tintColor = color)
        }
        TV2Text(text = text, style = TV2TextStyle.Marker(FontSize.Small), color = color)
    }
}
