package dk.tv2.nyhedscenter

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.login.ui.UiModeViewModel

@Composable
internal fun DeveloperModeFragmentScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    // Scoped to the hosting activity so the UI mode is shared with the rest of the app
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
){
    // Collected as state so a change of UI mode elsewhere in the activity recomposes this screen.
    val uiModeState by uiModeViewModel.uiMode.collectAsState()

    // System back uses the same callback as the toolbar's back action, so both leave the screen
    // the same way.
    BackHandler(onBack = onNavigateBack)

    // The theme wraps the whole scaffold so the toolbar follows the shared UI mode.
    TV2NewsTheme(uiMode = uiModeState) {
        Scaffold(
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_developer_title),
                    backAction = onNavigateBack
                )
            },
            content = { },
        )
    }
}
