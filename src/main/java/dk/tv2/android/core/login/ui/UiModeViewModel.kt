package dk.tv2.android.core.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The theme the user picked and whether they are signed in (dark mode is for signed-in users only).
 * The mode is null until the data store has answered.
 */
@HiltViewModel
class UiModeViewModel @Inject constructor(
    loginUseCase: LoginUseCase,
    uiModeDataStore: UiModeDataStore,
) : ViewModel() {
    val uiMode: StateFlow<UiMode?> =
        uiModeDataStore.observeUiMode().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val isLoggedIn: StateFlow<Boolean> = loginUseCase.isLoggedIn()
}
