/*
 * Immutable state of the login wall screen: login result, help URL string resource, whether
 * learn-more is shown, and the label of the last tapped call-to-action.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.annotation.StringRes
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.login.R

data class LoginPageState(
    val appIdentifier: AppIdentifier,
    val isLoggedIn: Boolean = false,
    @StringRes val learnMoreUrl: Int = R.string.login_wall_customersupport_help_url,
    val showLearnMore: Boolean = false,
    val analyticsCTA: String = "",
)
