package dk.tv2.android.core.domain.data.database.article

import dk.tv2.android.core.domain.entity.article.Article

class ArticleDBController(
    private val articleDao: ArticleDao
) {

    /**
     * Existing ids are updated in place. Only a new id is inserted, and each insert is preceded by
     * evicting the oldest-timestamp rows, so the new article is never the one evicted.
     */
    suspend fun insertUpdateArticle(article: Article) {
        articleDao.selectArticleByIdentifier(article.id)?.let {
            // update
            articleDao.updateArticle(article)

        } ?: run {
            // clean up
            articleDao.removeOldestEntry()
            // insert
            articleDao.insertArticle(article)
        }
    }

    fun getArticle(identifier: String): Article? {
        return articleDao.selectArticleByIdentifier(identifier)
    }

    val articleCount: Int
        get() = articleDao.articleCount
}
