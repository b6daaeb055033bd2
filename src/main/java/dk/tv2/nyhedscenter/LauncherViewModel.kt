package dk.tv2.nyhedscenter

import androidx.lifecycle.ViewModel
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class LauncherViewModel @Inject constructor(
    loginUseCase: LoginUseCase,
) : ViewModel() {

    /**
     * The activity switches between the login page and MainActivity on this value.
     */
    val isLoggedIn: StateFlow<Boolean> = loginUseCase.isLoggedIn()
}
