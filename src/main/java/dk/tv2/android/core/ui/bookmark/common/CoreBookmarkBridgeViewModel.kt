package dk.tv2.android.core.ui.bookmark.common

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.ui.login.feature.LoginFeatureBottomSheetType
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The article screen's bookmark button: saves or removes the article in the bookmark list. Saving
 * needs a signed-in user; a signed-out one gets the login-feature sheet, which saves the article
 * after sign-in.
 */
@HiltViewModel
class CoreBookmarkBridgeViewModel @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val loginFeatureBridge: LoginFeatureBridge,
    private val loginFeatureResources: LoginFeatureResources,
    private val coreBookmarkBridge: CoreBookmarkBridge,
    appEnvironment: AppEnvironment,
    private val loginUseCase: LoginUseCase,
) : ViewModel() {

    val state: StateFlow<CoreBookmarkState> = coreBookmarkBridge.state

    /**
     * [isBookmarked] is the article's state when the button was tapped: a bookmarked article is
     * removed, any other is saved.
     */
    fun onBookmark(articleId: String, isBookmarked: Boolean, content: EditorialList) {
        if (!isBookmarked && !loginUseCase.isLoggedIn().value) {
            loginFeatureBridge.onShow(
                bottomSheetType = LoginFeatureBottomSheetType.BOOKMARK,
                title = loginFeatureResources.getLoginFeatureTitleString(LoginFeatureBottomSheetType.BOOKMARK),
                articleId = articleId,
                articleContent = content,
            )
            return
        }
        viewModelScope.launch {
            articleRepository.bookmarkArticle(content, articleId, isBookmarked = !isBookmarked)
            if (!isBookmarked) coreBookmarkBridge.onBookmarkAdded()
        }
    }

    fun onBookmarkIconGloballyPositioned(coordinates: LayoutCoordinates) {
        coreBookmarkBridge.onBookmarkIconPositioned(coordinates.positionInWindow())
    }
}
