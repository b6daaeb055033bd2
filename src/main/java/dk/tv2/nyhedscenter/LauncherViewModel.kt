/*
 * Exposes the login state from LoginUseCase as a StateFlow, which LauncherActivity collects to
 * choose between the login page and MainActivity.
 */
package dk.tv2.nyhedscenter

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class LauncherViewModel @Inject constructor(
    loginUseCase: LoginUseCase,
) : ViewModel() {

    val isLoggedIn: StateFlow<Boolean> = loginUseCase.isLoggedIn()
}
