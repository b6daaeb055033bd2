/*
 * Lays out a partner block in two parts. First comes a marker row with the label and, when logoURL
 * is set, the partner logo loaded by Coil. Then comes the partner HTML, rendered by the String
 * overload of ParagraphContentView, so links inside it reach the same onHTMLLinkClicked as the
 * article text.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPartnerContent

/**
 * Content made with a partner, marked as such with the partner's name and logo, and its HTML text.
 */
@Composable
fun PartnerContentView(
    viewItem: EditorialPartnerContent,
    onHTMLLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding precedes background here, so the 8 dp above and below stays outside the elevated
    // colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .background(MaterialTheme.TV2ColorScheme.elevationsBackground),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null partnerName formats as an empty string. trim removes any whitespace left at
            // either end of the label. weight(1f) gives the label the leftover width and pushes
            // the logo to the end.
            TV2Text(
                text = stringResource(R.string.partner_content_label, viewItem.partnerName.orEmpty()).trim(),
                style = TV2TextStyle.Marker(FontSize.SmallX),
                color = MaterialTheme.TV2ColorScheme.baseTextSecondary,
                modifier = Modifier.weight(1f),
            )
            // The logo is 24 dp tall and scaled with Fit, so its width follows its own
            // proportions. The partner name serves as its description.
            viewItem.logoURL?.let { logo ->
                AsyncImage(model = logo, contentDescription = viewItem.partnerName, modifier = Modifier.height(24.dp), contentScale = ContentScale.Fit)
            }
        }
        // Without html, only the marker row is shown.
        viewItem.html?.let { ParagraphContentView(html = it, onHTMLLinkClicked = onHTMLLinkClicked) }
    }
}
