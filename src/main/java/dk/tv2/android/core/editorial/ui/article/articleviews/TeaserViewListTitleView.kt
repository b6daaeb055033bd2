/*
 * Draws the heading of a teaser list, taking its text and background colours from the item when
 * they can be read.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListTitle

/**
 * The heading over a list of teasers, on the list's background colour when it has one.
 */
@Composable
fun TeaserViewListTitleView(
    teaserViewListTitle: TeaserViewListTitle,
    modifier: Modifier = Modifier,
) {
    // Unreadable or missing colours fall back to the theme's primary text colour and to a
    // transparent background. The caller's modifier is chained after the padding, so it acts
    // inside the 12/20/8 dp padding.
    TV2Text(
        text = teaserViewListTitle.title,
        style = TV2TextStyle.Heading(FontSize.Small),
        color = teaserViewListTitle.textColor.getComposeColor() ?: MaterialTheme.TV2ColorScheme.baseTextPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .background(teaserViewListTitle.background.getComposeColor() ?: Color.Transparent)
            .padding(start = 12.dp, end = 12.dp, top = 20.dp, bottom = 8.dp)
            .then(modifier),
    )
}
