package dk.tv2.android.core.ui.login.darkmode.loggedin

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Links the two dark-mode sheets of one activity: a sign-in from the not-logged-in sheet opens the
 * logged-in sheet, which offers dark mode.
 */
@ActivityRetainedScoped
class LoginDarkModeLoggedInBridge @Inject constructor() {
    private val _isShown = MutableStateFlow(false)
    val isShown: StateFlow<Boolean> = _isShown.asStateFlow()

    fun onShow() {
        _isShown.value = true
    }

    fun onHide() {
        _isShown.value = false
    }
}
