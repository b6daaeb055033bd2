/*
 * Supplies sample EditorialAuthorArticleContent values for Compose previews of the author block.
 * Compose tooling draws one preview per element of values. The five samples cover the complex
 * layout with an image, a primary line and a link. They also cover the simple layout with no image
 * or primary line, carrying one to three authors and, in one case, left alignment.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.collections.immutable.persistentListOf

/**
 * Every sample sets viewType to AuthorArticle explicitly. Adding an entry here adds one more
 * preview to each composable that draws from this provider.
 */
class AuthorArticleContentProvider : PreviewParameterProvider<EditorialAuthorArticleContent> {
    /**
     * The sequence is built once, when the provider is constructed. It holds two complex samples,
     * each with one author whose third field is a descriptive line and whose link fields are
     * empty. Then come three simple samples. The first has a leading author with only empty or
     * null fields before two named ones, the second has a single linked author, and the third is a
     * left-aligned pair whose separators are "af " and ", ".
     */
    override val values: Sequence<EditorialAuthorArticleContent> = sequenceOf(
        EditorialAuthorArticleContent(
            viewType = EditorialViewItemType.AuthorArticle,
            image = "https://cdn.example/users/editorial/images/49cab668-f0a8-41a8-9421-2c5667dc3354.jpg?t%5B%5D=tv2cropping%3Awidth%3D240%2Cheight%3D240&publicKey=cms-ro&accessToken=ACCESS_TOKEN",
            layout = "complex",
            alignment = null,
            primary = "Mads Lund",
            primaryUrl = "https://sport.example/profil/mads-lund",
            authors = persistentListOf(
                ArticleAuthor("", "", "Journalist, TV 2 SPORT", "", null, null)
            )
        ),
        EditorialAuthorArticleContent(
            viewType = EditorialViewItemType.AuthorArticle,
            image = "https://cdn.example/users/editorial/images/049dfd9b-c005-464f-b538-205fd7b3ce47.jpg?t%5B%5D=tv2cropping%3Awidth%3D240%2Cheight%3D240&publicKey=cms-ro&accessToken=ACCESS_TOKEN",
            layout = "complex",
            alignment = null,
            primary = "Ole Berg",
            primaryUrl = "https://news.example/profil/ole-berg",
            authors = persistentListOf(
                ArticleAuthor("", "", "Senioranalytiker i Tænketanken Europa og tidligere chefanalytiker i FE", "", null, null)
            )
        ),
        EditorialAuthorArticleContent(
            viewType = EditorialViewItemType.AuthorArticle,
            image = null,
            layout = "simple",
            alignment = null,
            primary = null,
            primaryUrl = null,
            authors = persistentListOf(
                ArticleAuthor("", null, "", null, null, null),
                ArticleAuthor("", "af ", "Søren Vang", "https://news.example/profil/peter-skov", null, null),
                ArticleAuthor("", " & ", "Ritzau", "", null, null)
            )
        ),
        EditorialAuthorArticleContent(
            viewType = EditorialViewItemType.AuthorArticle,
            image = null,
            layout = "simple",
            alignment = null,
            primary = null,
            primaryUrl = null,
            authors = persistentListOf(
                ArticleAuthor("", "af ", "Lars Krog", "https://news.example/profil/lars-krog", null, null)
            )
        ),
        EditorialAuthorArticleContent(
            viewType = EditorialViewItemType.AuthorArticle,
            image = null,
            layout = "simple",
            alignment = "left",
            primary = null,
            primaryUrl = null,
            authors = persistentListOf(
                ArticleAuthor("0", "af ", "Anders And", "", null, null),
                ArticleAuthor("0", ", ", "TV2 Andeby", "", null, null)
            )
        )
    )

}
