package dk.tv2.android.core.login.ui.consent

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.login.domain.usecase.ConsentUseCase
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The consent screen: while the user is signed in, the terms they have not yet accepted are shown
 * by the sign-in library.
 */
@HiltViewModel
class ConsentScreenViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val consentUseCase: ConsentUseCase,
) : ViewModel() {

    val isLoggedIn: StateFlow<Boolean> = loginUseCase.isLoggedIn()

    fun onCheckConsents(activity: Activity) {
        if (!isLoggedIn.value) return
        viewModelScope.launch { consentUseCase.checkConsents(activity) }
    }
}
