/*
 * Stores the bookmarked article entity in view model state, using an empty entity for null, then
 * recomputes the bookmark state.
 */
package dk.tv2.android.core.editorial.ui.article

import dk.tv2.android.core.editorial.domain.data.database.article.ArticleEntity
import kotlinx.coroutines.flow.update

private fun CoreArticleViewModel.applyBookmarkedArticleEntity(entity: ArticleEntity?) {
    val articleEntity = entity ?: ArticleEntity.empty()
    _state.update { it.copy(bookmarkedArticle = articleEntity) }
    updateBookmarkState()
}
