package dk.tv2.android.core.ui.bottomnavigation

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The selected tab, shared by the bar and the screens of one activity; the front page is selected
 * at start.
 */
@ActivityRetainedScoped
class CoreBottomNavigationBridge @Inject constructor() {
    private val _selectedItem = MutableStateFlow(CoreBottomNavigationType.getItem(CoreBottomNavigationType.NEWS_HOME))
    val selectedItem: StateFlow<CoreBottomNavigationItem> = _selectedItem.asStateFlow()

    fun onItemClick(item: CoreBottomNavigationItem) {
        _selectedItem.value = item
    }
}
