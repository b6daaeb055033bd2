package dk.tv2.android.core.domain.data.database.article

import dk.tv2.android.core.domain.entity.article.Article

class ArticleDBController(
    private val articleDao: ArticleDao
) {

    /**
     * Existing ids are updated in place. Only a new id is inserted, and each insert is followed by
     * evicting the oldest-timestamp rows.
     */
    suspend fun insertUpdateArticle(article: Article) {
        articleDao.selectArticleByIdentifier(article.id)?.let {
            // update
            articleDao.updateArticle(article)

        } ?: run {
            // insert
            articleDao.insertArticle(article)
            // clean up
            articleDao.removeOldestEntry()
        }
    }

    fun getArticle(identifier: String): Article? {
        return articleDao.selectArticleByIdentifier(identifier)
    }

    val articleCount: Int
        get() = articleDao.articleCount
}
