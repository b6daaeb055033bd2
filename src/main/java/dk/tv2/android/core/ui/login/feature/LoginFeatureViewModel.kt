/*
 * Drives the login-feature sheet from the activity-retained LoginFeatureBridge. It re-exposes the
 * bridge state, derives the description from the sheet type and exposes the stored ui mode. Login
 * and register both start through the login use case with onSignedIn as their success callback.
 * That callback snapshots the pending request, hides the sheet, and saves the article as a
 * bookmark when the request was a bookmark one. A dismiss only resets the bridge state, which
 * drops any pending article. Other request types are only closed.
 */
package dk.tv2.android.core.ui.login.feature

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridge
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The login-feature sheet: asks a signed-out user to sign in (or register) for the feature they
 * tried. Once signed in, an article that was to be bookmarked is saved and the sheet closes.
 */
@HiltViewModel
class LoginFeatureViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val loginFeatureBridge: LoginFeatureBridge,
    private val coreBookmarkBridge: CoreBookmarkBridge,
    private val loginFeatureResources: LoginFeatureResources,
    private val articleRepository: ArticleRepository,
    uiModeDataStore: UiModeDataStore,
) : ViewModel() {

    /**
     * The bridge's own flow, so whatever a screen passes to onShow is what the sheet renders.
     */
    val state: StateFlow<LoginFeatureBridge.State> = loginFeatureBridge.state

    /**
     * Eagerly started, so the mapping already tracks the bridge before the sheet first collects
     * it.
     */
    val description: StateFlow<String> = loginFeatureBridge.state
        .map { loginFeatureResources.getLoginFeatureDescriptionString(it.bottomSheetType) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Starts as null until the store emits its first ui mode.
     */
    val uiMode = uiModeDataStore.observeUiMode().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onLoginClick(activity: Activity) {
        viewModelScope.launch { loginUseCase.safeLogin(activity, onSuccess = ::onSignedIn) }
    }

    fun onRegisterClick(activity: Activity) {
        viewModelScope.launch { loginUseCase.safeRegister(activity, onSuccess = ::onSignedIn) }
    }

    fun onDismiss() = loginFeatureBridge.onHide()

    /**
     * The state is read before onHide, because onHide replaces it with a default State() and would
     * lose the pending article. Example: BOOKMARK with articleContent X and articleId "a1" hides
     * the sheet, then calls bookmarkArticle(X, "a1", isBookmarked = true) and then
     * onBookmarkAdded.
     */
    private fun onSignedIn() {
        val pending = loginFeatureBridge.state.value
        loginFeatureBridge.onHide()
        // A PODCAST request, or a bookmark request with no article content, ends here after the
        // sheet has already been hidden.
        if (pending.bottomSheetType != LoginFeatureBottomSheetType.BOOKMARK || pending.articleContent == null) return
        viewModelScope.launch {
            // articleId may be null and is passed on unchanged.
            articleRepository.bookmarkArticle(pending.articleContent, pending.articleId, isBookmarked = true)
            // Called only after bookmarkArticle returns, since both run one after the other in the
            // same coroutine.
            coreBookmarkBridge.onBookmarkAdded()
        }
    }
}
