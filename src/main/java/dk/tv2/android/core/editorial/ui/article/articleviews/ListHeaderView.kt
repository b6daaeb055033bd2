/*
 * Renders an editorial list header as one line of small, bold text in the theme's primary text
 * colour. A Column holds a single full-width Row, and the Row holds the title Text. The view reads
 * only the header's title and ignores its other fields.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.tv2.android.core.designsystem.DynamicColor
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Bold
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialListHeader
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType

import java.util.Locale

@Composable
fun ListHeaderView(
    content: EditorialListHeader,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is chained after the fixed fill, wrap and 10dp padding, so it adds
        // to these settings rather than replacing them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Kotlin's lowercase() ignores the device locale, while the titlecase call below uses
            // the default locale; "SE OGSÅ" becomes "se også" and then "Se også", and an empty
            // title stays empty.
            val title = content.title.lowercase()

            // Show the title in lower case with only its first letter capitalised
            Text(
                text = title.replaceFirstChar { it.titlecase(Locale.getDefault()) },
                color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
                fontSize = FontSizes.small,
                fontFamily = tv2Bold
            )
        }
    }
}

/**
 * Shows the view with a list-header item titled "Se også"; the colour argument only fills the
 * constructor.
 */
@Preview
@Composable
private fun ListHeaderViewPreview() {
    ListHeaderView(
        EditorialListHeader(
            EditorialViewItemType.ListHeader,
            "Se også",
            DynamicColor("", "")
        )
    )
}
