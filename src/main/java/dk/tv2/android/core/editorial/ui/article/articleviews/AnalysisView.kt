/*
 * Renders an analysis box from an EditorialToolboxAnalysis as a column of a large heading, an
 * author block and the HTML body. The column takes the content's background color when one
 * resolves. The author block reuses AuthorArticleContentView by building an
 * EditorialAuthorArticleContent from the analysis author. Author taps and body link taps leave
 * through the two separate callbacks the caller passes in.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.getComposeColor
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxAnalysis
import kotlinx.collections.immutable.persistentListOf

@Composable
fun AnalysisView(
    content: EditorialToolboxAnalysis,
    onAuthorClick: (url: String) -> Unit,
    onUrlClick: (url: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // getComposeColor may give null, and in that case the column gets no background modifier at
    // all rather than a default color.
    val backgroundColor = content.wrapperBackgroundColor.getComposeColor()
    // The background is chained after the caller's modifier, so any padding the caller adds sits
    // outside the colored area.
    Column (modifier = modifier.then(if (backgroundColor != null) { Modifier.background(backgroundColor) } else { Modifier }) ){
        AnalysisTitleView(
            text = content.title,
            modifier = Modifier.padding(start = 12.dp, bottom = 12.dp)
        )
        // The single author is forced into the complex layout. Its text becomes the primary line
        // linked to its url, and the one author entry is a copy whose text is replaced by the
        // author's title, so one ArticleAuthor fills both lines.
        AuthorArticleContentView(
            content = EditorialAuthorArticleContent(
                image = content.author.image,
                layout = "complex",
                alignment = null,
                primary = content.author.text,
                primaryUrl = content.author.url,
                authors = persistentListOf(content.author.copy(text = content.author.title))
            ),
            onClick = onAuthorClick
        )

        // The body gets onUrlClick, which keeps links in the HTML apart from the author callback.
        ParagraphContentView(content.contentHtml, onUrlClick)
    }
}

/**
 * Heading style at large size in the theme's primary text color; the caller supplies the spacing.
 */
@Composable
private fun AnalysisTitleView(
    text: String,
    modifier: Modifier = Modifier
) {
    TV2Text(
        text = text,
        style = TV2TextStyle.Heading(fontSize = FontSize.Large),
        modifier = modifier,
        color = MaterialTheme.getTV2ColorScheme().baseTextPrimary
    )
}

/**
 * Previews the view with a sample author and three HTML paragraphs joined by CRLF lines; both
 * callbacks do nothing.
 */
@UiModeNoSystemPreviews
@Composable
private fun Preview() {
    AnalysisView(
        EditorialToolboxAnalysis(
            title = "Lyn-analyse",
            author = ArticleAuthor("0", "af ", "Karen Holm", null),
            contentHtml = "<p>Det kunne ligne, at det, der har fået bægeret til at flyde over for Yoon, er, at siden Yoon blev præsident, har oppositionen gjort livet så surt som muligt for ham.</p>\r\n" +
                "\r\n" +
                "<p>Han har ikke kunnet komme igennem med noget som helst i parlamentet, og ved valget tidligere i år fik oppositionen en kæmpe sejr med over 60 procent af mandaterne i parlamentet.</p>\r\n" +
                "\r\n" +
                "<p>Så det er et kæmpe stort dødvande, og mange analytikere spekulerer i, om det hele bare var ét stort desperat træk fra Yoon for at bryde det dødvande, og om han har forregnet sig. For det er meget voldsomt at indføre militær undtagelsestilstand.</p>\r\n"
        ),
        onAuthorClick = {},
        onUrlClick = {}
    )
}
