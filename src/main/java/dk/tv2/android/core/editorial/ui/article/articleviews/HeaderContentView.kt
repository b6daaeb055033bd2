/*
 * Renders an article sub-heading from a HeaderContentItem: a large heading for the title and a
 * smaller secondary-coloured line for the subtitle, each drawn only when it holds visible text,
 * inside the article's outer padding.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.HeaderContentItem

/**
 * A sub-heading inside an article, with its optional subtitle; nothing when both are blank.
 */
@Composable
fun HeaderContentView(
    headerContent: HeaderContentItem,
    modifier: Modifier = Modifier,
) {
    // Returns before the Column, so an item whose title and subtitle are both null, empty or
    // whitespace takes no space at all. If only one of them is blank, the Column still adds its 16
    // dp top and 4 dp bottom padding around the other.
    if (headerContent.title.isNullOrBlank() && headerContent.subtitle.isNullOrBlank()) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(top = 16.dp, bottom = 4.dp),
    ) {
        // Each part repeats the blank check on its own. For example, a title of "  " with a real
        // subtitle shows only the subtitle.
        headerContent.title?.takeIf { it.isNotBlank() }?.let {
            TV2Text(text = it, style = TV2TextStyle.Heading(FontSize.Large))
        }
        headerContent.subtitle?.takeIf { it.isNotBlank() }?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Body(FontSize.Small),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
