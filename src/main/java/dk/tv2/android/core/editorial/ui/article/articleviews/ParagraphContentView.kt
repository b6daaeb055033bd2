/*
 * Two overloads share one renderer. The item overload unwraps body and delegates to the String
 * overload, which parses the HTML with Compose's fromHtml into an AnnotatedString whose Url links
 * call back with their target. The parsed text is cached per HTML and link colour. The callback is
 * read through rememberUpdatedState, so the cache does not have to be keyed on it.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.articleOuterPadding
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialParagraphContent

/**
 * A paragraph of article text given as HTML. Links are underlined; a tap on one goes to
 * [onHTMLLinkClicked] with its href, which resolves it (an article, a list, an outside page).
 */
@Composable
fun ParagraphContentView(
    contentItem: EditorialParagraphContent,
    onHTMLLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    ParagraphContentView(
        html = contentItem.body,
        onHTMLLinkClicked = onHTMLLinkClicked,
        modifier = modifier,
    )
}

/**
 * The same paragraph from its HTML alone, as analyses and fact boxes hold it.
 */
@Composable
fun ParagraphContentView(
    html: String,
    onHTMLLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The AnnotatedString, with its listener, is built once per HTML. rememberUpdatedState lets
    // that cached listener always call the newest callback; without it, a lambda passed in a later
    // recomposition would be ignored.
    val onLinkClick by rememberUpdatedState(onHTMLLinkClicked)
    // Read outside remember and used as a key below, so a theme change re-parses the HTML with the
    // new link colour.
    val linkColor = MaterialTheme.TV2ColorScheme.baseTextPrimary
    val text = remember(html, linkColor) {
        // Whitespace around the markup is trimmed before parsing. Only LinkAnnotation.Url links
        // reach the callback; other kinds of link annotation are ignored.
        AnnotatedString.fromHtml(
            htmlString = html.trim(),
            linkStyles = TextLinkStyles(
                style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
            ),
            linkInteractionListener = { link ->
                (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url) }
            },
        )
    }
    // The caller's modifier comes first, so whatever it sets applies outside the article inset and
    // the 8 dp vertical padding.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(articleOuterPadding)
            .padding(vertical = 8.dp),
        style = TextStyle(
            color = MaterialTheme.TV2ColorScheme.baseTextPrimary,
            fontFamily = tv2Regular,
            fontSize = 17.sp,
            lineHeight = 26.sp,
        ),
    )
}
