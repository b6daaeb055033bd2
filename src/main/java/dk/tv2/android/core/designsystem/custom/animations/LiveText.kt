/*
 * Puts the live indicator inside the headline text itself, so it wraps with the first line and
 * grows with the font size. The text is built as an annotated string that can start with an inline
 * slot, and Text fills that slot from the inlineContent map.
 */
package dk.tv2.android.core.designsystem.custom.animations

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.tv2Bold

/**
 * This id ties the marker in the string to its entry in the inlineContent map, so the two must
 * match for the dot to appear.
 */
private const val LIVE_INDICATOR_ID = "liveIndicator"

/**
 * A headline that starts with the pulsing live dot, one font size wide, in line with the text.
 * With isLive false it is the plain headline.
 */
@Composable
fun LiveText(
    text: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    color: Color,
    modifier: Modifier = Modifier,
    isLive: Boolean = true,
    indicatorColor: Color = TV2Colors.NEWS_PRIMARY,
) {
    val annotated = buildAnnotatedString {
        if (isLive) {
            // "[live]" is only the alternate text for the slot, and the space that follows keeps
            // the dot off the first word.
            appendInlineContent(LIVE_INDICATOR_ID, "[live]")
            append(' ')
        }
        append(text)
    }
    // The slot is a square one font size wide and high, centred on the line.
    val inlineContent = mapOf(
        LIVE_INDICATOR_ID to InlineTextContent(
            Placeholder(fontSize, fontSize, PlaceholderVerticalAlign.TextCenter),
        ) {
            // The dot is smaller than its slot, and the sp value is used as dp: for a 26 sp
            // headline the slot is 26 sp square and the indicator is 20 dp.
            LiveIndicatorView(size = (fontSize.value / 1.3f).dp, tintColor = indicatorColor)
        },
    )
    Text(
        text = annotated,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = tv2Bold,
        inlineContent = inlineContent,
    )
}
