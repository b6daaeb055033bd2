/*
 * Renders an article byline in which author names that carry a URL become tappable links.
 * AuthorContentView drops authors with blank names and passes the rest to FormAuthorsText, which
 * joins them into one display string. It then passes them to createAnnotatedText, which finds each
 * linked name in that string and gives its range a link style and a URL-tagged annotation. On a
 * tap, the view looks up URL annotations at the tapped character offset and hands each URL found
 * to onClick. The preview functions send fixed bylines through this same path.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Regular
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BylineAlignment
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BylineLayout
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType

import kotlinx.collections.immutable.persistentListOf

/**
 * Both the annotation writer and the click lookup use this tag, so a URL is found on tap only if
 * the two agree on it.
 */
const val URL_ANNOTATION_TAG = "URL"

@Composable
fun AuthorContentView(
    content: EditorialAuthorContent,
    onClick: (url: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null author list becomes an empty list, which gives an empty byline with no links.
    val authorsList = content.authors?.filter { !it.text.isNullOrBlank() } ?: emptyList()
    // FormAuthorsText and createAnnotatedText get the same filtered list, so each name is searched
    // for in a string that contains it.
    val authorsText = FormAuthorsText(authorsList)

    val annotatedString = createAnnotatedText(
        articleAuthors = authorsList,
        authorsText = authorsText,
    )

    // The caller's modifier is chained after fillMaxWidth instead of replacing it. The tap handler
    // asks for annotations whose range covers the offset. A tap on plain text matches none and
    // calls nothing, and a tap inside a linked name calls onClick with that author's URL.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        style = TextStyle(
            color = MaterialTheme.getTV2ColorScheme().baseTextSecondary,
            fontSize = FontSizes.xxSmall,
            fontWeight = FontWeight.Black,
            fontFamily = tv2Regular,
        )
    ) { offset ->
        annotatedString.getStringAnnotations(
            tag = URL_ANNOTATION_TAG,
            start = offset,
            end = offset
        ).forEach { range ->
            onClick(range.item)
        }
    }
}

// Styles and tags each author name that has a URL so it can be clicked.
@Composable
fun createAnnotatedText(articleAuthors: List<ArticleAuthor>?, authorsText: String): AnnotatedString {
    return buildAnnotatedString {
        // Each range starts where indexOf first finds the name in authorsText. For "af Anna
        // Testesen & Bo Eksempelsen", Anna gets 3 to 16 and Bo gets 19 to 33. A name that also
        // appears earlier in the string is marked at that earlier place.
        articleAuthors?.forEach { author ->
            val start = authorsText.indexOf(author.text ?: "")
            val end = start + (author.text ?: "").length
            val style = SpanStyle(
                color = MaterialTheme.getTV2ColorScheme().baseTextLink,
                fontWeight = FontWeight.Bold,
            )
            // Authors without a URL get neither the style nor the annotation, so they keep the
            // base text style and cannot be clicked.
            author.url?.let { url ->
                addStyle(style, start, end)
                addStringAnnotation(URL_ANNOTATION_TAG, url, start, end)
            }
        }
        // The ranges above count positions in authorsText, which is the only text appended, so
        // they line up once the string is built.
        this.append(authorsText)
    }
}

@Composable
fun FormAuthorsText(articleAuthors: List<ArticleAuthor>): String {
    // This repeats the caller's blank-name filter, so a direct call with an unfiltered list gives
    // the same text.
    val collect = articleAuthors.filter { !it.text.isNullOrBlank() }

    // An empty list folds to an empty string.
    return collect.fold(initial = "") { string, author ->
        val builder = StringBuilder()
        // A blank prefix becomes one space so that names never run together. A first author
        // without a prefix therefore starts the byline with a space.
        if (!author.prefix.isNullOrBlank()) {
            builder.append(author.prefix)
        } else {
            builder.append(" ")
        }
        // Each step adds the prefix and then the name. "af " plus "Anna Testesen", then " & " plus
        // "Bo Eksempelsen", gives "af Anna Testesen & Bo Eksempelsen".
        string + builder.append(author.text).toString()
    }
}

@UiModeNoSystemPreviews
@Composable
fun AuthorContentViewPreview() {
    // Arguments are positional here. Both authors have URLs, so both names are shown as links.
    val content = EditorialAuthorContent(
        EditorialViewItemType.AuthorArticle,
        null,
        BylineLayout.SIMPLE,
        BylineAlignment.LEFT,
        null,
        null,
        persistentListOf(
            ArticleAuthor(
                "",
                "af ",
                "Anna Testesen",
                "https://news.example/profil/anna-testesen",
                null,
                null,
            ),
            ArticleAuthor(
                "",
                " & ",
                "Bo Eksempelsen",
                "https://news.example/profil/bo-eksempelsen",
                null,
                null,
            )
        ),
        null,
    )
    TV2NewsTheme {
        Surface {
            AuthorContentView(
                content = content,
                onClick = {}
            )
        }
    }
}

@UiModeNoSystemPreviews
@Composable
fun AuthorContentViewMixedUrlPreview() {
    // Only the second author has a URL, so only "Dennis Testrup" is styled and clickable, and the
    // other names stay plain.
    val content = EditorialAuthorContent(
        EditorialViewItemType.AuthorArticle,
        null,
        BylineLayout.SIMPLE,
        BylineAlignment.LEFT,
        null,
        null,
        persistentListOf(
            ArticleAuthor(
                externalId = "4c2973db-3c8d-438e-af4e-fd95ba8aecc9",
                prefix = "af ",
                text = "Carla Demo",
                url = null,
            ),
            ArticleAuthor(
                externalId = "d34b2ea8-9f2f-4bb4-8498-2687015a157e",
                prefix = ", ",
                text = "Dennis Testrup",
                url = "hello",
            ),
            ArticleAuthor(
                externalId = "3018bea0-47ba-3eea-14ba-c532fca791a2",
                prefix = " & ",
                text = "Ritzau",
                url = null,
            ),
        ),
        null,
    )
    TV2NewsTheme {
        Surface {
            AuthorContentView(
                content = content,
                onClick = {}
            )
        }
    }
}


@UiModeNoSystemPreviews
@Composable
fun AuthorContentViewPartnerPreview() {
    // Neither author has a URL, so the whole byline is plain text and taps call nothing.
    val content = EditorialAuthorContent(
        EditorialViewItemType.AuthorArticle,
        null,
        BylineLayout.SIMPLE,
        BylineAlignment.LEFT,
        null,
        null,
        persistentListOf(
            ArticleAuthor(
                externalId = "0",
                prefix = "af ",
                text = "Eva Fiktiv",
                url = null,
            ),
            ArticleAuthor(
                externalId = "0",
                prefix = ", ",
                text = "TV 2 Kosmopol",
                url = null,
            ),
        ),
        null,
    )
    TV2NewsTheme {
        Surface {
            AuthorContentView(
                content = content,
                onClick = {}
            )
        }
    }
}
