/*
 * Offers dark mode to a user who has just signed in. Visibility lives in the activity-retained
 * bridge, and this model only exposes it. Both actions clear that flag; accepting also writes
 * UiMode.DARK to the ui-mode store.
 */
package dk.tv2.android.core.ui.login.darkmode.loggedin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The sheet shown once a user has signed in for dark mode: accepting stores dark mode.
 */
@HiltViewModel
class LoginDarkModeLoggedInViewModel @Inject constructor(
    private val bridge: LoginDarkModeLoggedInBridge,
    private val coreDataStore: CoreDataStore,
    private val uiModeDataStore: UiModeDataStore,
) : ViewModel() {
    /**
     * The bridge's flow itself is exposed, so the not-logged-in view model's bridge.onShow shows
     * this sheet.
     */
    val isShown: StateFlow<Boolean> = bridge.isShown

    /**
     * Hides first, so the sheet closes at once while the ui-mode write runs in the background.
     */
    fun onAccept() {
        bridge.onHide()
        viewModelScope.launch {
            // Runs in viewModelScope, so the write is cancelled if the view model is cleared
            // before it finishes.
            uiModeDataStore.setUiMode(UiMode.DARK)
        }
    }

    /**
     * A dismiss only hides the sheet and leaves the stored ui mode untouched.
     */
    fun onDismiss() {
        bridge.onHide()
    }
}
