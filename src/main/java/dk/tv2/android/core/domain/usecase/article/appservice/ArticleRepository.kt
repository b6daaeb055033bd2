/*
 * Fetches an article on a coroutine scope and publishes it through two LiveData streams, one for
 * the article and one for errors. On success the response is mapped to an entity, saved through
 * the database controller, and then posted. An HTTP failure falls back to the stored copy before
 * reporting the error, while any other exception reports only the error. Callers observe both
 * streams, trigger loads with fetchArticle, and use cleanUp to clear the current article.
 */
package dk.tv2.android.core.domain.usecase.article.appservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.tv2.android.core.domain.data.database.article.ArticleDBController
import dk.tv2.android.core.domain.data.network.api.appservice.ArticleApi
import dk.tv2.android.core.domain.data.network.mapper.appservice.toEntity
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ArticleRepository(
    private val articleApi: ArticleApi,
    private val articleDBController: ArticleDBController,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope()
) {
    fun observeError(): LiveData<ErrorMessage> = errorLiveData

    fun observeArticle(): LiveData<Article> = currentArticle

    private val currentArticle = MutableLiveData<Article>()
    private val errorLiveData = SingleLiveData<ErrorMessage>()

    fun fetchArticle(articleId: String, fromPush: Boolean, hasPlay: Boolean, appIdentifier: String, platform: String, size: String) {
        customCoroutineScope.launch {
            try {
                // fromPush is sent as an integer, so a push-opened article passes 1 and any other
                // passes 0.
                val dto = articleApi.getArticle(articleId, if (fromPush) 1 else 0, hasPlay, appIdentifier, platform, size)
                val article = dto.toEntity()
                articleDBController.insertUpdateArticle(article)
                currentArticle.postValue(article)
            } catch (e: HttpException) {
                // Fall back to the locally stored copy on HTTP errors
                val article = articleDBController.getArticle(articleId)
                // If nothing is stored for this id, only the error is posted and the article
                // stream keeps its previous value.
                article?.let { currentArticle.postValue(article) }
                errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            } catch (e: Exception) {
                errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    fun cleanUp() {
        // Posting null makes observers receive a null article, so they must handle that case.
        currentArticle.postValue(null)
    }
}
