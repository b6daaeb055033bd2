/*
 * Renders error content from the service as centred text in a column, with a heading above body
 * text in the secondary colour.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ErrorMessageContent

/**
 * The message the service sends in place of content it cannot give: a title and, when given, an
 * explanation under it, centred.
 */
@Composable
fun ErrorMessageView(
    content: ErrorMessageContent,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied after the full width and the 24/32 dp padding. It therefore
    // adds to them from inside rather than replacing them: a caller padding of 8 dp ends up within
    // the built-in padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title or message leaves out that text. With both null, the column is empty but
        // still takes its padding, 64 dp tall.
        content.title?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Heading(FontSize.Small),
                textAlign = TextAlign.Center,
            )
        }
        // A message shown alone still uses body style and secondary colour; it is not promoted to
        // a heading.
        content.message?.let {
            TV2Text(
                text = it,
                style = TV2TextStyle.Body(FontSize.Small),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
