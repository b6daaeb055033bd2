/*
 * Shows the login wall by reading state from a scoped view model and picking a layout by device
 * type. Sign-in and sign-up taps are forwarded together with the hosting activity. A learn-more
 * web page appears in a bottom sheet while the state asks for it. When the state reports a
 * logged-in user, the success callback runs.
 */
package dk.tv2.android.core.login.ui.loginWall

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.getTV2ColorScheme
import dk.tv2.android.core.designsystem.custom.DeviceType
import dk.tv2.android.core.designsystem.custom.getDeviceType
import dk.tv2.android.core.designsystem.custom.web.TV2WebView
import dk.tv2.android.core.designsystem.custom.web.rememberWebViewState
import dk.tv2.android.core.login.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The entrance login page.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginPage(
    onLoginSuccessful: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginPageViewModel = hiltViewModelScoped(),
) {
    // Collection pauses while the lifecycle is below started, so state changes made in the
    // background reach the UI only on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val deviceType = getDeviceType()

    // Keyed on the flag, the effect restarts only when login status changes, so other state
    // updates never re-run the callback. If the flag is already true on first composition, the
    // callback fires at once.
    LaunchedEffect(key1 = state.isLoggedIn) {
        if (state.isLoggedIn) onLoginSuccessful()
    }
    Box(modifier = modifier) {
        // The sign-in and sign-up lambdas look up the activity from the context at tap time, not
        // during composition.
        LoginPageContent(
            identifier = state.appIdentifier,
            headline = R.string.logind_headline,
            onLearnMoreClick = viewModel::onLearnMoreClick,
            onSignInClick = { viewModel.onSignInClick(context.findActivity()) },
            onSignUpClick = { viewModel.onSignUpClick(context.findActivity()) },
            type = deviceType,
        )
    }
    // The sheet stays in composition as long as this flag is true. Dismissing only reports to the
    // view model, so the sheet closes when the state changes.
    if (state.showLearnMore) {
        // Passing true skips the partially expanded state, so the sheet opens fully.
        val sheetState = rememberModalBottomSheetState(true)

        ModalBottomSheet(
            onDismissRequest = { viewModel.onLearnMoreDismiss() },
            modifier = Modifier.systemBarsPadding(),
            sheetState = sheetState,
            containerColor = MaterialTheme.getTV2ColorScheme().background,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = true),
        ) {
            // The learn-more URL is held as a string resource id and resolved to text here, before
            // the web state is created.
            val webView = rememberWebViewState(stringResource(state.learnMoreUrl))
            TV2WebView(
                state = webView,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
            )
        }
    }
}

@Composable
internal fun LoginPageContent(
    identifier: AppIdentifier,
    @StringRes headline: Int,
    onLearnMoreClick: () -> Unit,
    type: DeviceType,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    when (type) {
        // Phone landscape reuses the tablet landscape layout, so three layouts serve four device
        // types.
        DeviceType.PhonePortrait -> PhonePortraitLayout(identifier, headline, onSignInClick, onSignUpClick, onLearnMoreClick)
        DeviceType.PhoneLandscape -> TabletLandscapeLayout(identifier, headline, onSignInClick, onSignUpClick, onLearnMoreClick)
        DeviceType.TabletPortrait -> TabletPortraitLayout(identifier, headline, onSignInClick, onSignUpClick, onLearnMoreClick)
        DeviceType.TabletLandscape -> TabletLandscapeLayout(identifier, headline, onSignInClick, onSignUpClick, onLearnMoreClick)
    }
}

/**
 * Holds string resource ids of the bullet texts in a persistent list, so the list cannot be
 * changed.
 */
private val bulletList: PersistentList<Int> =
    persistentListOf(
        R.string.login_bullet_1,
        R.string.login_bullet_3,
    )
