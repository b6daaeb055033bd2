/*
 * Holds fixed composable lambdas that draw a blog-post author block from sample data. One draws
 * the layout directly. The other wraps that same lambda in a Material 3 Surface by reference, so
 * the wrapper reuses one stored instance instead of building a new one.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ArticleAuthor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialAuthorArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import kotlinx.collections.immutable.persistentListOf

internal object `ComposableSingletons$AuthorArticleContentViewKt` {
  /**
   * Builds a persistent list with one author and passes it, with an author-article item whose
   * content is null, to BlogPostAuthorLayout. An empty handler swallows link clicks.
   */
  internal val `lambda$704619594`: @Composable () -> Unit = {
    val authors = persistentListOf<ArticleAuthor>(ArticleAuthor("", "af ", "Senioranalytiker i Tænketanken Europa og tidligere chefanalytiker i FE", "https://nyheder.example/profil/lars-testesen", null, null))
    BlogPostAuthorLayout(authorArticleContent = EditorialAuthorArticleContent(type = EditorialViewItemType.AuthorArticle, title = "Mads Eksempel", subtitle = "blogpost", content = null, imageUrl = "https://cdn-free.example/e/d/i/editorial/c/f/1/cf1f2906-5687-4b56-87b1-b0b149d66c74?ixlib=js-3.2.1&w=240&h=240&q=45&auto=format&fit=crop&rect64=MTUwMCw0MDAsMTQ1MCwxNDUw&s=SIGNATURE_PLACEHOLDER", authorSlug = "dk.tv2.news://author/?id=a659db39-b447-40f6-9756-61ae7ac2d149&external=https%3A%2F%2Fnyheder.example%2Fprofil%2Fmads-eksempel", authors = authors), onLinkClicked = {})
  }

  internal val `lambda$1464303151`: @Composable () -> Unit = {
    Surface(content = `lambda$704619594`)
  }
}
