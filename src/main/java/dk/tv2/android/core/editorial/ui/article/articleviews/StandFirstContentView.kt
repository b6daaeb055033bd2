/*
 * Shows the standfirst text in the light paragraph style at the article's outer padding.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStandfirstContent

/**
 * The lead under the headline, larger and lighter than the body text.
 */
@Composable
fun StandFirstContentView(
    viewItem: EditorialStandfirstContent,
    modifier: Modifier = Modifier,
) {
    // The top 8 dp and bottom 12 dp are chained after articleOuterPadding, so they add to it on
    // the inside; the lead sits closer to what comes above it than to the body below.
    TV2Text(
        text = viewItem.text,
        style = TV2TextStyle.LightParagraph(FontSize.Large),
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(top = 8.dp, bottom = 12.dp),
    )
}
