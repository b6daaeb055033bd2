/*
 * Draws the centered ad label that heads an ad and picks one of three layouts from two flags.
 * AdHeadlineView routes a native live-blog ad to a full-width box that pins the label to its
 * bottom. A plain live-blog ad goes to a column on the theme's primary elevation color, and any
 * other ad gets the label row on the parent's background. Every path ends in
 * AdContentHeadlineTextRow, and each caller adds 8dp of vertical padding around it.
 */
package dk.tv2.android.core.ad.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

@Composable
internal fun AdHeadlineView(
    isLiveBlogAd: Boolean,
    isNativeAd: Boolean,
    parentBackgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // A native live-blog ad would also match the next branch, so this combined case must be tested
    // first.
    if (isLiveBlogAd && isNativeAd) {
        AdContentLiveBlogTakeOverHeadlineView(
            backgroundColor = parentBackgroundColor,
            modifier = modifier,
        )
    } else if (isLiveBlogAd) {
        AdContentLiveBlogHeadlineView(
            isLiveBlogAd = true,
            modifier = modifier,
        )
    } else {
        // The caller's modifier is appended after the background and padding, so anything it adds
        // applies inside the padded, colored band.
        AdContentHeadlineTextRow(
            modifier = Modifier
                .background(color = parentBackgroundColor)
                .padding(
                    vertical = 8.dp,
                )
                .then(modifier),
        )
    }
}

@Composable
private fun AdContentLiveBlogTakeOverHeadlineView(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier follows the background, so padding it adds lands inside the colored
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
            .then(modifier),
    ) {
        // BottomCenter keeps the label at the box's bottom edge if the caller makes the box
        // taller.
        AdContentHeadlineTextRow(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(
                    vertical = 8.dp,
                ),
        )
    }
}

@Composable
private fun AdContentLiveBlogHeadlineView(
    isLiveBlogAd: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
    ) {
        AdContentHeadlineTextRow(
            modifier = Modifier
                .then(
                    other = if (isLiveBlogAd) {
                        // The background is set before the padding, so the color also fills the
                        // 8dp band above and below the text.
                        Modifier.background(color = MaterialTheme.TV2ColorScheme.elevationsPrimary)
                    } else {
                        Modifier
                    },
                )
                .padding(
                    vertical = 8.dp,
                ),
        )
    }
}

@Composable
private fun AdContentHeadlineTextRow(
    modifier: Modifier = Modifier,
    isShown: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        TV2Text(
            text = if (isShown) {
                "Annonce"
            } else {
                ""
            },
            style = TV2TextStyle.Body(
                fontSize = FontSize.Small,
            ),
            color = MaterialTheme.TV2ColorScheme.neutral600,
        )
    }
}
