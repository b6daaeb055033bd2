/*
 * Holds My Page's state, which starts with the app identifier and app information built from the
 * version name. On creation it fetches the feature flags and then collects the login state. Each
 * change rebuilds the sections, the email and the trace id. onEvent turns user actions into state:
 * the log-in view starts a login or logout, and a row click is stored as the state's event. The
 * screen handles that event and then calls onEventHandled to clear it. On Android 13 and later, a
 * notification-row click only opens the permission dialog. Confirming the dialog sets
 * ClickRowItem(Notification) as the event, and dismissing it only closes the dialog.
 */
package dk.tv2.android.core.ui.mypage

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * My Page: the rows for the signed-in state (developer rows for developers), the user's email and
 * trace id, and the app version. A row click becomes the state's event for the screen; on Android 13
 * and later the notification row first asks through the permission dialog.
 */
@HiltViewModel(assistedFactory = CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory::class)
class CoreMyPageViewModel @AssistedInject constructor(
    @Assisted versionName: String,
    private val loginUseCase: LoginUseCase,
    private val adRepository: AdRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val appEnvironment: AppEnvironment,
) : ViewModel() {
    /**
     * appVersion is computed once here from the assisted versionName and never updated afterwards.
     */
    private val _state = MutableStateFlow(
        CoreMyPageState(
            appIdentifier = appEnvironment.appIdentifier,
            appVersion = AppIdentifier.getAppInformation(appEnvironment.appIdentifier, versionName),
        )
    )
    val state: StateFlow<CoreMyPageState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // The fetch completes before collection starts, so isFeatureEnabled in
            // onLoggedInChanged reads the fetched flags.
            featureFlagRepository.fetchFeatureFlags(appEnvironment.appIdentifier.id)
            // collectLatest cancels an unfinished rebuild when the login state changes again, so
            // an older result cannot overwrite a newer one.
            loginUseCase.isLoggedIn().collectLatest(::onLoggedInChanged)
        }
    }

    private suspend fun onLoggedInChanged(isLoggedIn: Boolean) {
        // The developer flag is re-read on each login change, and the notifications section
        // depends on isLoggedIn itself.
        val sections = CoreMyPageSection.getMyPageSectionList(
            appIdentifier = appEnvironment.appIdentifier,
            showDevelopmentSection = loginUseCase.safeGetIsDeveloperMode(),
            showNotificationsSection = isLoggedIn,
            isNotificationRuntimePermissionEnabled = featureFlagRepository.isFeatureEnabled(FEATURE_NOTIFICATION_RUNTIME_PERMISSION),
        )
        // The email is fetched only while signed in and is cleared to an empty string on logout.
        val email = if (isLoggedIn) loginUseCase.safeGetEmail() else ""
        val traceId = adRepository.getTraceId()
        // The four fields are replaced in one update, so the event and the dialog flag set by
        // onEvent are kept.
        _state.update { it.copy(isLoggedIn = isLoggedIn, sections = sections, email = email, traceId = traceId) }
    }

    fun onEvent(event: CoreMyPageState.Event) {
        when (event) {
            is CoreMyPageState.ClickLogInView -> viewModelScope.launch {
                // The choice uses the last collected login state, so it can lag a login change
                // that has not been collected yet.
                if (_state.value.isLoggedIn) {
                    loginUseCase.safeLogout(event.context)
                } else {
                    // Login is given the activity found from the context, while logout gets the
                    // context itself.
                    loginUseCase.safeLogin(event.context.findActivity())
                }
            }

            is CoreMyPageState.ClickRowItem ->
                if (event.item == CoreMyPageItem.Notification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // No event is set here, so the screen receives the notification click only
                    // after the dialog is confirmed.
                    _state.update { it.copy(isNotificationPermissionDialogShown = true) }
                } else {
                    // Replaces any event the screen has not yet handled.
                    _state.update { it.copy(event = event) }
                }

            // Closes the dialog and sets the same event a notification click gives below Android
            // 13, in a single update.
            CoreMyPageState.ConfirmNotificationPermissionDialog -> _state.update {
                it.copy(
                    isNotificationPermissionDialogShown = false,
                    event = CoreMyPageState.ClickRowItem(CoreMyPageItem.Notification),
                )
            }

            CoreMyPageState.DismissNotificationPermissionDialog ->
                _state.update { it.copy(isNotificationPermissionDialogShown = false) }
        }
    }

    /**
     * Clears the event only if no newer one has been set in the meantime.
     */
    fun onEventHandled(event: CoreMyPageState.Event) {
        // Events compare by equality. Two clicks on the same row are equal ClickRowItem values, so
        // handling the first also clears the second if it is still pending.
        _state.update { if (it.event == event) it.copy(event = null) else it }
    }

    companion object {
        /**
         * The core service's flag for offering the notification settings, which ask for the
         * notification permission.
         */
        private const val FEATURE_NOTIFICATION_RUNTIME_PERMISSION = "notificationruntimepermission"

        /**
         * Lets Hilt build the view model with the version name supplied at creation, next to the
         * injected dependencies.
         */
        @AssistedFactory
        interface CoreMyPageViewModelFactory {
            fun create(versionName: String): CoreMyPageViewModel
        }
    }
}
