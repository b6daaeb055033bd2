/*
 * Owns the not-logged-in sheet's visibility in a local flag that starts false, so the sheet is
 * hidden until onShow is called. Clicking sign-in hides this sheet before starting the login. The
 * bridge's onShow is handed to the login use case as its success callback, which is how the
 * logged-in sheet gets shown. A dismiss only clears the local flag.
 */
package dk.tv2.android.core.ui.login.darkmode.notloggedin

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInBridge
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The sheet for a signed-out user who chose dark mode: signing in from it opens the logged-in
 * sheet.
 */
@HiltViewModel
class LoginDarkModeNotLoggedInViewModel @Inject constructor(
    private val bridge: LoginDarkModeLoggedInBridge,
    private val loginUseCase: LoginUseCase,
    private val coreDataStore: CoreDataStore,
) : ViewModel() {
    private val _isShown = MutableStateFlow(false)
    val isShown: StateFlow<Boolean> = _isShown.asStateFlow()

    fun onShow() {
        _isShown.value = true
    }

    /**
     * Hides this sheet before the login starts, so the two dark-mode sheets are not shown at once.
     */
    fun onLoginClick(activity: Activity) {
        _isShown.value = false
        viewModelScope.launch {
            // bridge::onShow is passed as onSuccess, so the logged-in sheet opens only through
            // that callback.
            loginUseCase.safeLogin(activity, onSuccess = bridge::onShow)
        }
    }

    fun onDismiss() {
        _isShown.value = false
    }
}
