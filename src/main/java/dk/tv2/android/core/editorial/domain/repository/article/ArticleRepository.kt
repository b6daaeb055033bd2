/*
 * Puts the article and live blog network APIs and the local article table behind one class. Each
 * network call catches any exception, logs it and returns null, or false for the question post, so
 * callers must read null as failure. Database calls pass straight through with no guard. Bookmarks
 * are built from a fetched EditorialList's dataContext and read back as flows of
 * ArticleBookmarkItem.
 */
package dk.tv2.android.core.editorial.domain.repository.article

import dk.tv2.android.core.common.util.device.DeviceSizeProvider
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleDao
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleEntity
import dk.tv2.android.core.editorial.domain.data.network.api.ArticleEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.LiveBlogEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogRevision
import dk.tv2.android.core.editorial.domain.entity.article.ArticleBookmarkItem
import dk.tv2.android.core.editorial.domain.entity.article.AuthorDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class ArticleRepository @Inject constructor(
    private val articleApi: ArticleEditorialApi,
    private val articleDao: ArticleDao,
    private val liveBlogApi: LiveBlogEditorialApi,
    private val deviceSizeProvider: DeviceSizeProvider
) {

    /**
     * The device size from deviceSizeProvider is sent with the id, so the response can depend on
     * the device.
     */
    suspend fun fetchArticle(id: String?): EditorialList? {
        return try {
            articleApi.getArticleContent(id, deviceSizeProvider.getDeviceSize())
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * A null content returns without writing anything. Each insert stamps the current time and
     * marks the article unread, even when it re-bookmarks one. Missing dataContext fields become
     * empty strings, and only the light variant of the label colours is stored.
     */
    suspend fun bookmarkArticle(content: EditorialList?, id: String?, isBookmarked: Boolean) {
        content ?: return
        articleDao.insert(
            article = ArticleEntity(
                id = id,
                isBookmarked = isBookmarked,
                timestamp = System.currentTimeMillis(),
                isUnread = true,
                imageUrl = content.dataContext?.posterImageUrl.orEmpty(),
                title = content.dataContext?.title.orEmpty(),
                label = content.dataContext?.label.orEmpty(),
                labelColor = content.dataContext?.labelColor?.light.orEmpty(),
                labelTextColor = content.dataContext?.labelTextColor?.light.orEmpty()
            )
        )
    }

    suspend fun updateArticle(article: ArticleBookmarkItem) {
        articleDao.update(article.toEntity())
    }

    /**
     * Each list the DAO emits is mapped entity by entity to bookmark items.
     */
    fun getAllArticles(): Flow<List<ArticleBookmarkItem>> = articleDao.getAll().map { articleList ->
        articleList.map { articleEntity ->
            articleEntity.toArticleBookMarkItem()
        }
    }

    /**
     * Returns the DAO flow as it is, without mapping to ArticleBookmarkItem.
     */
    fun getArticleByIdFlow(id: String) = articleDao.getByIdFlow(id)

    fun getUnreadArticleCountFlow(): Flow<Int> = articleDao.getUnreadArticleCountFlow()

    suspend fun getLiveBlog(id: String?, pinnedViewId: String?): EditorialList? {
        return try {
            liveBlogApi.getLiveBlog(id, pinnedViewId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getLiveBlogRevision(id: String?, eventSequenceId: String?): LiveBlogRevision? {
        return try {
            liveBlogApi.getLiveBlogDelta(id, eventSequenceId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getLiveBlogNext(id: String?, fromId: String?, page: Int): EditorialList? {
        return try {
            liveBlogApi.getLiveBlogNext(id, fromId, page)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Success means only that the call did not throw. The body map may carry null values for name
     * or question.
     */
    suspend fun postLiveBlogQuestion(liveBlogId: String?, name: String?, question: String?): Boolean {
        return try {
            liveBlogApi.postLiveBlogQuestion(liveBlogId, mapOf("name" to name, "question" to question))
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    suspend fun getArticleAuthor(url: String?): AuthorDetailsModel? {
        // The author id sits between the first '=' and the first '&' of the url
        val moduleId = runCatching {
            // For "a?id=42&b=1" this yields "42". With no '&', indexOf gives -1 and substring
            // throws, which runCatching turns into null. With no '=', the start index is 0. An '&'
            // before the '=' also throws.
            url?.substring(url.indexOf('=') + 1, url.indexOf('&'))
        }.getOrNull()

        // A null or blank id returns before any network call.
        if (moduleId.isNullOrBlank()) return null

        return try {
            articleApi.getArticleAuthor(moduleId).let { AuthorDetailsModel.fromResponse(it) }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
