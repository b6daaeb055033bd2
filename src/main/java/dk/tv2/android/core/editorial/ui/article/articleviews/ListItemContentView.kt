/*
 * Renders a list teaser as a column of rows, one row per string in the content's items. Each row
 * pairs a prefix (a 1-based number or a bullet, chosen by the ordered flag) with the item text.
 * The text is shown through a classic TextView that turns HTML into spanned text with tappable
 * links. Link taps go to the caller's urlClicked callback, and the preview at the end feeds sample
 * content through the same path inside the app theme.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dk.tv2.android.core.common.string.toHtmlSpanned
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.articleItemPadding
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserViewListContent
import timber.log.Timber

/**
 * The caller's modifier is chained after the full-width fill and outer padding, so whatever it
 * adds applies inside that padding and does not replace it.
 */
@Composable
fun ListItemContentView(
    content: TeaserViewListContent,
    urlClicked: ((String) -> Unit),
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index drives the numbering, and an empty items list yields an empty but still padded
        // column.
        content.items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(articleItemPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prefix is aligned to the row top so the number or bullet sits beside the
                // first line when the text wraps. A null ordered flag falls back to bullets, so
                // index 2 shows "3." only when ordered is true.
                ListItemContentPrefixText(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .align(Alignment.Top),
                    index = index,
                    isOrdered = content.ordered ?: false
                )
                ListItemContentTitleText(
                    modifier = Modifier.fillMaxWidth(),
                    content = item,
                    onUrlClick = urlClicked
                )
            }
        }
    }
}

@Composable
private fun ListItemContentPrefixText(
    isOrdered: Boolean,
    index: Int,
    modifier: Modifier = Modifier,
) {
    // Ordered lists show a 1-based number, unordered lists a bullet
    val displayText = if (isOrdered) "${index + 1}." else "•"
    TV2Text(
        modifier = modifier,
        text = displayText,
        style = TV2TextStyle.Heading(FontSize.Small),
        color = MaterialTheme.TV2ColorScheme.baseTextPrimary
    )
}

/**
 * Colors default from the theme at composition time, so they follow the active color scheme.
 */
@Composable
private fun ListItemContentTitleText(
    content: String,
    onUrlClick: ((String) -> Unit),
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
    linkTextColor: Color = MaterialTheme.TV2ColorScheme.semanticsInfoAccent
) {
    // A classic TextView is used so the HTML content gets clickable links
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // The factory runs once when the view is created, while text and colors are set in
                // update so they refresh on recomposition.
                textSize = FontSizes.small.value
                // Without LinkMovementMethod the link spans would render but never receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                typeface = context.resources.getFont(R.font.tv2_regular)
                // Line height becomes the font's height times 1.2 plus 4 extra pixels.
                setLineSpacing(4f, 1.2f)
            }
        },
        update = { textView ->
            textView.text = content.toHtmlSpanned(onUrlClick)
            textView.setTextColor(textColor.toArgb())
            textView.setLinkTextColor(linkTextColor.toArgb())
        })
}

@Composable
private fun ListItemContentViewPreview(
    @PreviewParameter(TeaserViewListContentProvider::class) content: TeaserViewListContent,
) {
    // Theme and Surface are needed so the theme colors and background resolve as in the app, and
    // clicks here only log.
    TV2NewsTheme {
        Surface {
            ListItemContentView(
                content = content,
                urlClicked = { Timber.d("clicked") },
            )
        }
    }
}
