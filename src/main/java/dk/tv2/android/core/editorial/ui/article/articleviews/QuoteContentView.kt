/*
 * Renders an editorial quote as one row: a small circular badge holding a quotation-mark icon on
 * the left, and the quote with its citation stacked to its right. The badge fill comes from the
 * content's background color, converted to a color int. The icon tint is a fixed theme color. A
 * preview builds sample content and draws the view inside the app theme.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.getColorIntFromName
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialQuoteContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType

@Composable
fun QuoteContentView(
    content: EditorialQuoteContent,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its settings wrap the full width and the two paddings.
    // The vertical 8dp is added on top of the article's outer padding. Top alignment keeps the
    // badge level with the first line of a quote that wraps.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(articleOuterPadding)
                .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Clip comes before background so the fill is painted as a circle; in the other order it
        // would paint a square. The 30dp circle centers the 18dp icon, leaving 6dp on each side.
        Box(
            modifier =
                Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color(content.backgroundColor.getColorIntFromName())),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the quote and cite texts.
            Icon(
                painter =
                    painterResource(
                        R.drawable.quotation,
                    ),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.TV2ColorScheme.midnight,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The 12dp end padding keeps only the quote back from the right edge; the cite below
            // has none.
            TV2Text(
                content.quote,
                modifier = Modifier.padding(end = 12.dp),
                style = TV2TextStyle.LightParagraph(fontSize = FontSize.Large),
                lineHeight = 28.sp,
            )
            // The cite sits 4dp under the quote, set by the column's spacedBy, in a smaller body
            // style.
            TV2Text(
                content.cite,
                style = TV2TextStyle.Body(fontSize = FontSize.Small2X),
                lineHeight = 12.sp,
            )
        }
    }
}

@UiModeNoSystemPreviews
@Composable
private fun QuoteContentViewPreview() {
    val content =
        EditorialQuoteContent(
            viewType = EditorialViewItemType.QuoteContentArticle,
            cite = "Et af Jeffrey Epsteins ofre",
            quote = "De skal stå til ansvar for alt det her",
            backgroundColor = DynamicColor("", ""),
        )
    // The theme and Surface let the preview draw the view as it would appear in the app.
    TV2NewsTheme {
        Surface {
            QuoteContentView(
                content = content,
            )
        }
    }
}
