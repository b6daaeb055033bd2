package dk.tv2.android.core.ui.mypage.darkmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The theme choice: the stored mode, and a new choice stored, which every screen following the
 * data store applies at once. Null until the store has answered.
 */
@HiltViewModel
class CoreDarkModeViewModel @Inject constructor(
    private val uiModeDataStore: UiModeDataStore,
) : ViewModel() {
    val uiMode: StateFlow<UiMode?> =
        uiModeDataStore.observeUiMode().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onUiModeClick(uiMode: UiMode) {
        viewModelScope.launch {
            uiModeDataStore.setUiMode(uiMode)
        }
    }
}
