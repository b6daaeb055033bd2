/*
 * Lays out the caption block under a reel, and every part of it is optional: a label-and-time row,
 * a description that folds to two lines, and a call-to-action button. The box holds no state of
 * its own. The caller owns isExpanded and flips it from the show-more and show-less callbacks, and
 * animateContentSize smooths the height change when the description grows or shrinks.
 */
package dk.tv2.android.core.editorial.ui.reellist.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.compose.noRippleClickable
import dk.tv2.android.core.designsystem.custom.label.ArticleLabel
import dk.tv2.android.core.designsystem.custom.label.NewsLabel
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R

/**
 * Kept in an object so the minimum height is one named value; the Column applies it through
 * defaultMinSize, so a box with little or no text still measures at least this tall.
 */
object CoreReelListInfoBoxTokens {
    /** The height the info box keeps at least, also while it is hidden during ads. */
    val MinHeight = 96.dp
}

/**
 * The text under a reel: label and time, the description (two lines until expanded, with a button
 * to show more or less) and a call-to-action button when the reel links somewhere.
 */
@Composable
fun CoreReelListInfoBox(
    isExpanded: Boolean,
    teaserLabel: ArticleLabel?,
    timestamp: String?,
    description: String?,
    ctaText: String?,
    onCTAButtonClick: () -> Unit,
    onShowMoreButtonClick: () -> Unit,
    onShowLessButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The gradient is drawn before the padding, so it covers the 16
    // and 12 dp insets too. animateContentSize comes last, so it animates the padded content when
    // maxLines changes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = CoreReelListInfoBoxTokens.MinHeight)
            .background(Brush.verticalGradient(listOf(TV2Colors.MIDNIGHT_OPACITY_800, TV2Colors.MIDNIGHT)))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The label comes before the time, and each is skipped on its own when null.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            teaserLabel?.let { NewsLabel(label = it) }
            timestamp?.let {
                TV2Text(
                    text = it,
                    style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
                    color = TV2Colors.WHITE_OPACITY_800,
                )
            }
        }
        // A null, empty or whitespace-only description hides both the text and the toggle under
        // it, so there is nothing to expand.
        if (!description.isNullOrBlank()) {
            // Collapsed, the text stops at two lines with an ellipsis; expanded, maxLines is
            // Int.MAX_VALUE, so it shows in full. A tap on the text does the same as the toggle
            // below: it calls onShowMoreButtonClick while collapsed and onShowLessButtonClick
            // while expanded.
            TV2Text(
                text = description,
                style = TV2TextStyle.Body(fontSize = FontSize.Small),
                color = TV2Colors.WHITE,
                maxLines = if (isExpanded) Int.MAX_VALUE else 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.noRippleClickable(if (isExpanded) onShowLessButtonClick else onShowMoreButtonClick),
            )
            // The toggle label is shown whatever the description's length, so a one-line
            // description still offers show more. It reads the show-less string while expanded.
            TV2Text(
                text = stringResource(if (isExpanded) R.string.reel_list_show_less else R.string.reel_list_show_more),
                style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
                color = TV2Colors.WHITE_OPACITY_800,
                modifier = Modifier.noRippleClickable(if (isExpanded) onShowLessButtonClick else onShowMoreButtonClick),
            )
        }
        // Shown only when ctaText is not null, and stretched to the full width inside the padding.
        ctaText?.let {
            TV2Button(
                text = it,
                style = TV2ButtonStyle.Secondary,
                size = TV2ButtonSize.Small,
                onClick = onCTAButtonClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
