/*
 * Fetches a section's teasers from the teasers API and blocks the calling thread until they
 * arrive, so the result is returned as a plain list. The response is mapped to entities, two
 * levels of nested items are flattened, and only items whose reference type is "article" are kept,
 * up to count. Failures are not thrown to the caller: each one posts an ErrorMessage that
 * observers read through observeErrorMessage.
 */
package dk.tv2.android.core.domain.usecase.widget

import androidx.lifecycle.LiveData
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.data.network.mapper.teaser.toEntity
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class WidgetArticleRepository(
        private val teasersApi: NewTeasersApi,
        private val customCoroutineScope: CoroutineScope = CustomCoroutineScope()) {

    companion object {
        const val DEVICE_SIZE = "large"
        const val TYPE_ARTICLE = "article"
        const val TYPE_SECTION = "section"
        const val PLATFORM = "android"
        const val TYPE_WIDGET = "widget"
    }

    /**
     * Errors are set with postValue, so they can be reported from whatever thread calls
     * fetchSectionArticles.
     */
    private val _errorMessage = SingleLiveData<ErrorMessage>()
    val observeErrorMessage: LiveData<ErrorMessage> = _errorMessage

    fun fetchSectionArticles(appId: String, count: Int, sectionId: String, regionIds: String): List<Teaser> {
        val articleList = mutableListOf<ListItem>()

        try {
            // runBlocking holds the caller until getTeasers completes, which lets this function
            // return synchronously.
            runBlocking {
                try {
                    val teaserList = teasersApi.getTeasers(
                            TYPE_WIDGET,
                            sectionId,
                            regionIds,
                            CoreDomain.appIdentifier.id,
                            PLATFORM,
                            DEVICE_SIZE,
                            false)
                            .map { it.toEntity(false) }

                    // Example: the response has two teasers whose nested items hold five articles
                    // in total and count is 2, so only the first two articles in response order
                    // are added. A count of 0 gives an empty list. A negative count makes take
                    // throw, and the catch below reports that error.
                    teaserList
                            .flatMap { it.items }
                            .flatMap { it.items }
                            .filter { it.referenceType == TYPE_ARTICLE }
                            .take(count)
                            .also { articleList.addAll(it) }

                } catch (exception: Exception) {
                    // Errors inside the blocking call are reported here and then fall through to
                    // the return, so articleList stays empty because addAll is the last step. A
                    // missing exception message becomes an empty string.
                    _errorMessage.postValue(ErrorMessage("", exception.message ?: ""))
                }
            }
        } catch (exception: Exception) {
            // This catches what escapes runBlocking itself, and the method then returns an empty
            // list.
            _errorMessage.postValue(ErrorMessage("", exception.message ?: ""))
            return emptyList()
        }

        @Suppress("UNCHECKED_CAST")
        return articleList as List<Teaser>
    }
}
