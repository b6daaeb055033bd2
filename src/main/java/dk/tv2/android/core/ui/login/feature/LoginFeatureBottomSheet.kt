/*
 * Puts the login-feature sheet into a ComposeView and composes it while the bridge state, read
 * through the activity-scoped LoginFeatureViewModel, has isShown set. The title is taken as stored
 * in that state by whoever asked for the sheet. The description is looked up from resources by the
 * sheet type, and the ui mode comes from the ui-mode store. The sheet offers two full-width
 * buttons: a branded log-in and a secondary register. Each passes the current activity to the view
 * model, and a completed sign-in hides the sheet and may save a pending bookmark. Dismissing the
 * sheet resets the bridge state to its defaults, which hides it.
 */
package dk.tv2.android.core.ui.login.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Button
import dk.tv2.android.core.designsystem.widget.TV2ButtonSize
import dk.tv2.android.core.designsystem.widget.TV2ButtonStyle
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.ui.R

/**
 * Hosts the login-feature sheet in the activity's compose view: shown while a screen has asked for
 * it through the [LoginFeatureBridge].
 */
fun ComposeView.setupLoginFeatureBottomSheet() {
    setContent {
        LoginFeatureBottomSheet()
    }
}

/**
 * The view model is scoped to the activity, so it shares the activity-retained bridge with the
 * screens that request the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoginFeatureBottomSheet(
    viewModel: LoginFeatureViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    // All three flows are collected before the early return, so changes recompose this function
    // even while the sheet is hidden.
    val state by viewModel.state.collectAsState()
    val description by viewModel.description.collectAsState()
    // uiMode starts as null until the ui-mode store emits, and it is passed to the theme as it is.
    val uiMode by viewModel.uiMode.collectAsState()
    // Returning here removes the sheet; onHide resets the state to State(), whose isShown is
    // false.
    if (!state.isShown) return
    // Captured once per composition and used by both click lambdas, because login and register
    // need an Activity.
    val activity = LocalContext.current.findActivity()
    TV2NewsTheme(uiMode = uiMode) {
        ModalBottomSheet(
            onDismissRequest = viewModel::onDismiss,
            containerColor = MaterialTheme.TV2ColorScheme.background,
        ) {
            // There is no top padding; only the sides and bottom get space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is the string passed to the bridge's onShow, so it is empty only if
                // the caller passed an empty one.
                TV2Text(text = state.title, style = TV2TextStyle.Heading(FontSize.Large))
                // description starts as an empty string and is recomputed whenever the bridge
                // state changes. For a PODCAST request it becomes the podcast description text.
                TV2Text(text = description, style = TV2TextStyle.Body(FontSize.Small))
                // Leads to the view model's login, whose success handler saves a pending bookmark.
                TV2Button(
                    text = stringResource(R.string.my_page_login_button_log_in_text),
                    style = TV2ButtonStyle.Branded,
                    size = TV2ButtonSize.Medium,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onLoginClick(activity) },
                )
                // Register uses the same success handler as login, so a registration also
                // completes a pending bookmark.
                TV2Button(
                    text = stringResource(R.string.live_blog_question_logged_out_register),
                    style = TV2ButtonStyle.Secondary,
                    size = TV2ButtonSize.Medium,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onRegisterClick(activity) },
                )
            }
        }
    }
}
