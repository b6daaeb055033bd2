/*
 * Keeps the saved-article list for a bookmark screen in two halves, unread and read, narrowed by a
 * search query. Repository articles flow through _bookmarks into localBookmarks, and both that
 * flow and the debounced search text call updateByQuery, which writes the filtered pair into
 * bookmarks. A repository change is filtered at once with the current text, while typing waits for
 * a one-second pause. Read, unread and delete actions write a changed copy of an article back to
 * the repository, and the result returns through the same flow. Login state is read once at
 * creation and read again after each login attempt.
 */
package dk.tv2.android.core.ui.bookmark

import android.app.Activity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.editorial.domain.entity.article.ArticleBookmarkItem
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CoreBookmarkViewModel @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val coreDataStore: CoreDataStore,
    private val loginUseCase: LoginUseCase,
) : ViewModel() {

    /**
     * Typing filters only after the text has stayed unchanged for this many milliseconds.
     */
    companion object { private const val DEBOUNCE_TIMEOUT_MILLIS = 1_000L }

    /**
     * Stays null until the saved articles first arrive (or the debounced search text first
     * emits). After that it holds the (unread, read) lists filtered by the query.
     */
    val bookmarks = MutableStateFlow<Pair<List<ArticleBookmarkItem>, List<ArticleBookmarkItem>>?>(null)

    // Saved articles split into (unread, read)
    private val _bookmarks = articleRepository.getAllArticles()
        .map { bookmarks->
            val bookmarkList = bookmarks
                .filter { it.isBookmarked && it.saveDate != null }
                .sortedByDescending { it.saveDate }
                .partition { !it.isRead }
            // Partition keeps the newest-first order within each half, so saves at times 3, 2 and
            // 1 where only 2 is read give ([3, 1], [2]).
            bookmarkList
        }

    /**
     * Starts empty, so a query applied before the repository first emits yields two empty lists;
     * only the collector below writes it.
     */
    private var localBookmarks: Pair<List<ArticleBookmarkItem>, List<ArticleBookmarkItem>> = emptyList<ArticleBookmarkItem>() to emptyList()

    /**
     * Holding the whole TextFieldValue keeps selection and composition between updates.
     */
    private val _searchText = MutableStateFlow(TextFieldValue(""))
    val searchText = _searchText.asStateFlow()

    /**
     * Changes only through login.
     */
    private val _isLoggedIn = MutableStateFlow(loginUseCase.safeGetIsLoggedIn())
    val isLoggedIn = _isLoggedIn.asStateFlow()

    init {
        // The StateFlow hands over its current text first, so this also filters once about a
        // second after start; a new selection with the same text counts as a new value and filters
        // again.
        viewModelScope.launch {
            @OptIn(FlowPreview::class)
            searchText
                .debounce(DEBOUNCE_TIMEOUT_MILLIS)
                .collect { updateByQuery(it.text) }
        }

        // Each repository change is filtered by the current query at once, so an article saved,
        // read or removed shows in the list without the query changing.
        viewModelScope.launch { 
            _bookmarks.collectLatest {
                // Must be stored before updateByQuery runs, because that method reads it.
                localBookmarks = it
                updateByQuery(searchText.value.text)
            }
        }
    }

    fun login(activity: Activity) {
        viewModelScope.launch {
            Analytics.shared?.post(Analytic.bookmarksLoginButton)
            loginUseCase.safeLogin(activity)
            // Read back after safeLogin returns rather than set to true.
            _isLoggedIn.value = loginUseCase.safeGetIsLoggedIn()
        }
    }

    fun onMarkAsRead(article: ArticleBookmarkItem) {
        // Sets isRead to true whatever its value, with no analytics event, unlike onToggleRead.
        viewModelScope.launch { articleRepository.updateArticle(article.copy(isRead = true)) }
    }

    fun onToggleRead(article: ArticleBookmarkItem) {
        viewModelScope.launch {
            // Chosen from the old state, so a read article posts markArticleAsUnread and becomes
            // unread.
            val analytic = if (article.isRead) Analytic.markArticleAsUnread else Analytic.markArticleAsRead
            Analytics.shared?.post(analytic)
            articleRepository.updateArticle(article.copy(isRead = !article.isRead))
        }
    }

    fun onDelete(article: ArticleBookmarkItem) {
        viewModelScope.launch {
            Analytics.shared?.post(Analytic.removeArticleFromBookmarksWithSwipe)
            // The _bookmarks filter then drops the article, removing it from both halves.
            articleRepository.updateArticle(article.copy(isBookmarked = false))
        }
    }

    /**
     * Suspends, so the caller supplies the coroutine scope.
     */
    suspend fun onDisableOnboarding() { coreDataStore.setIsFirstTimeInBookmarkScreen(false) }

    /**
     * copy keeps the current composition; the cursor moves to the end of the new text.
     */
    fun onChangeQuery(text: String) { _searchText.update { it.copy(text = text, selection = TextRange(text.length)) } }

    /**
     * Only posts analytics; the query itself arrives through onChangeQuery.
     */
    fun onSearchClick() { Analytics.shared?.post(Analytic.bookmarksSearchBar) }

    private fun updateByQuery(query: String) {
        // The previous pair is ignored; the result depends only on localBookmarks and the query.
        bookmarks.update {
            val unread: List<ArticleBookmarkItem>
            val read: List<ArticleBookmarkItem>

            // A blank query such as two spaces shows everything; otherwise "tv" matches "TV news",
            // and spaces are kept, so " tv" needs a leading space in the title.
            if (query.isNotBlank()) {
                unread = localBookmarks.first.filter { it.title.contains(query, ignoreCase = true) }
                read = localBookmarks.second.filter { it.title.contains(query, ignoreCase = true) }
            } else {
                unread = localBookmarks.first
                read = localBookmarks.second
            }

            unread to read
        }
    }
}
