/*
 * Puts the not-logged-in dark-mode sheet into a ComposeView and composes it only while its
 * activity-scoped view model's isShown is true. Unlike the logged-in sheet, it always uses the
 * news theme with the collected ui mode. The button starts a sign-in with the current activity. A
 * successful sign-in then opens the logged-in sheet through the shared bridge.
 */
package dk.tv2.android.core.ui.login.darkmode.notloggedin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.login.darkmode.LoginDarkModeBottomSheet

/**
 * Hosts the not-logged-in dark-mode sheet in the activity's compose view.
 */
fun ComposeView.setupLoginDarkModeNotLoggedInBottomSheet() {
    setContent {
        LoginDarkModeNotLoggedInBottomSheet()
    }
}

/**
 * Default view models are scoped to the activity, so a caller of onShow on the same activity's
 * view model controls this sheet.
 */
@Composable
private fun LoginDarkModeNotLoggedInBottomSheet(
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    viewModel: LoginDarkModeNotLoggedInViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    // Both flows are collected before the early return, so a change to either one recomposes this
    // function even while the sheet is hidden.
    val isShown by viewModel.isShown.collectAsState()
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    if (!isShown) return
    // The activity is captured here because the sign-in in the view model needs an Activity, not
    // just a context.
    val activity = LocalContext.current.findActivity()
    TV2NewsTheme(uiMode = uiMode) {
        // The button reuses My Page's log-in label rather than a text of its own.
        LoginDarkModeBottomSheet(
            title = stringResource(R.string.login_dark_mode_not_logged_in_title),
            text = stringResource(R.string.login_dark_mode_not_logged_in_text),
            buttonText = stringResource(R.string.my_page_login_button_log_in_text),
            onButtonClick = { viewModel.onLoginClick(activity) },
            onDismiss = viewModel::onDismiss,
        )
    }
}
