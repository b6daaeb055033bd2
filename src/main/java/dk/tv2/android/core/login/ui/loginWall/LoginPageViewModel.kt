/*
 * Holds the login wall state and turns button taps into analytics events and login or registration
 * launches. Each sign-in or sign-up tap first stores its call-to-action label in state, posts an
 * analytics event, and then hands the activity to the use case with success and failure callbacks.
 * Those callbacks read the stored label, post a result event tagged with it, and set isLoggedIn.
 * The UI gets the state as a read-only flow.
 */
package dk.tv2.android.core.login.ui.loginWall

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.AnalyticsUtil
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.util.data.AnalyticsData
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class LoginPageViewModel @Inject constructor(
    val loginUseCase: LoginUseCase,
    val application: Application,
) :
    ViewModel() {

    /**
     * The initial state takes the app identifier from the running package name; the other fields
     * keep their defaults: logged out, learn-more hidden and an empty call-to-action label.
     */
    private val _state = MutableStateFlow(
        LoginPageState(appIdentifier = AppIdentifier.fromPackageName(application.packageName))
    )

    val state: StateFlow<LoginPageState> = _state.asStateFlow()

    fun onSignInClick(activity: Activity) {
        // The label is set before the launch so that the result callbacks can tag their event with
        // it; a later tap overwrites it.
        _state.update { it.copy(analyticsCTA = "login button") }
        Analytics.shared?.post(
            analytic = Analytic.loginCTA
        )
        loginUseCase.launchSafeLogin(activity, { onSignInSuccess() }, { onSignInFail() })
    }

    fun onSignUpClick(activity: Activity) {
        _state.update { it.copy(analyticsCTA = "create button") }
        Analytics.shared?.post(
            analytic = Analytic.signUpCTA
        )
        loginUseCase.launchSafeRegister(activity, { onSignInSuccess() }, { onSignInFail() })
    }

    fun onLearnMoreClick() {
        _state.update { it.copy(showLearnMore = true) }
    }

    fun onLearnMoreDismiss() {
        _state.update { it.copy(showLearnMore = false) }
    }

    private fun onSignInSuccess() {
        Analytics.shared?.post(
            analytic = Analytic.loginPageLoginSuccess,
            data = AnalyticsData(
                customData = mapOf("CTA" to state.value.analyticsCTA)
            )
        )
        _state.update { it.copy(isLoggedIn = true) }
    }

    private fun onSignInFail() {
        Analytics.shared?.post(
            analytic = Analytic.loginPageLoginFailed,
            data = AnalyticsData(
                customData = mapOf("CTA" to state.value.analyticsCTA)
            )
        )
        _state.update { it.copy(isLoggedIn = false) }
    }
}
