/*
 * Exposes the tab list, the shared selection and the unread saved count to the bar. Selection
 * changes are forwarded to the activity-retained bridge, so this view model keeps no selection of
 * its own.
 */
package dk.tv2.android.core.ui.bottomnavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The app's tabs, the selected one, and the number of saved articles not yet read (the saved tab's
 * badge).
 */
@HiltViewModel
class CoreBottomNavigationViewModel @Inject constructor(
    appEnvironment: AppEnvironment,
    private val bridge: CoreBottomNavigationBridge,
    articleRepository: ArticleRepository,
) : ViewModel() {
    /**
     * Computed once, at construction, from the app identifier.
     */
    val items: List<CoreBottomNavigationItem> = CoreBottomNavigationType.getItems(appEnvironment.appIdentifier)
    val selectedItem: StateFlow<CoreBottomNavigationItem> = bridge.selectedItem
    /**
     * Collected eagerly from creation for the view model's lifetime; it reads 0 until the
     * repository first emits.
     */
    val unreadSavedCount: StateFlow<Int> =
        articleRepository.getUnreadArticleCountFlow().stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    fun onItemClick(item: CoreBottomNavigationItem) = bridge.onItemClick(item)
}
