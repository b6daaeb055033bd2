/*
 * Puts the logged-in dark-mode sheet into a ComposeView and composes it only while the view
 * model's isShown flag is true. Both view models come from hiltViewModel scoped to the activity
 * found from LocalContext. That is why a sign-in from the not-logged-in sheet, which sets the
 * shared activity-retained flag, makes this sheet appear. The theme follows the app identifier and
 * the ui mode collected from UiModeViewModel.
 */
package dk.tv2.android.core.ui.login.darkmode.loggedin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.login.darkmode.LoginDarkModeBottomSheet

/**
 * Hosts the logged-in dark-mode sheet in the activity's compose view.
 */
fun ComposeView.setupLoginDarkModeLoggedInBottomSheet(appIdentifier: AppIdentifier) {
    setContent {
        // The app identifier is handed through only to pick the app theme.
        LoginDarkModeLoggedInBottomSheet(appIdentifier = appIdentifier)
    }
}

/**
 * The default view models use the activity as their owner, so every composable asking the same way
 * gets the same instances.
 */
@Composable
private fun LoginDarkModeLoggedInBottomSheet(
    appIdentifier: AppIdentifier,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    viewModel: LoginDarkModeLoggedInViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    // Both flows are collected before the early return, so a change of either one recomposes this
    // function even while the sheet is hidden.
    val isShown by viewModel.isShown.collectAsState()
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    // Returning here composes nothing, which removes the sheet; it comes back when the flag turns
    // true again.
    if (!isShown) return
    TV2AppTheme(appIdentifier = appIdentifier, uiMode = uiMode) {
        // Both the button and a dismiss clear the shared flag through the view model, which hides
        // the sheet on the next recomposition.
        LoginDarkModeBottomSheet(
            title = stringResource(R.string.login_dark_mode_logged_in_title),
            text = stringResource(R.string.login_dark_mode_logged_in_text),
            buttonText = stringResource(R.string.login_dark_mode_logged_in_button),
            onButtonClick = viewModel::onAccept,
            onDismiss = viewModel::onDismiss,
        )
    }
}
