/*
 * Shows the developer mode screen in a fragment by returning a ComposeView from onCreateView. The
 * view's content calls DeveloperModeFragmentScreen and passes the fragment's popBackStack as the
 * single back action. The composable reads the UI mode from a view model scoped to the hosting
 * activity and themes the screen with it. It routes both the system back gesture and the toolbar
 * arrow to that same action. It then places the screen below the toolbar using the scaffold's
 * insets.
 */
package dk.tv2.nyhedscenter

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.fragment.popBackStack
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.mypage.developermode.CoreDeveloperModeScreen

@AndroidEntryPoint(Fragment::class)
class CoreDeveloperModeFragment : Hilt_CoreDeveloperModeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so a view
        // recreated after a back-stack return builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DeveloperModeFragmentScreen(this@CoreDeveloperModeFragment::popBackStack)
        }
    }
}

/**
 * The default view model lookup casts the found activity to ViewModelStoreOwner and throws if that
 * activity is not one.
 */
@Composable
internal fun DeveloperModeFragmentScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    // Scoped to the hosting activity so the UI mode is shared with the rest of the app
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
){
    // Each new UI mode emission recomposes the theme and everything inside it.
    val uiModeState by uiModeViewModel.uiMode.collectAsState()

    // While this composable is on screen, the system back press is consumed here and calls
    // onNavigateBack instead of the default back handling.
    BackHandler(onBack = onNavigateBack)

    TV2NewsTheme(uiMode = uiModeState) {
        Scaffold(
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_developer_title),
                    backNavigation = onNavigateBack
                )
            },
            content = { paddingValues ->
                Surface(color = MaterialTheme.TV2ColorScheme.elevationsBackground) {
                    // The start and end padding respect the layout direction. The bottom inset is
                    // left out, matching the shared layout lambda.
                    val layoutDirection = LocalLayoutDirection.current
                    val start = paddingValues.calculateStartPadding(layoutDirection)
                    val top = paddingValues.calculateTopPadding()
                    val end = paddingValues.calculateEndPadding(layoutDirection)
                    Column(modifier = Modifier.padding(start = start, top = top, end = end),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The screen is called without arguments, so its state comes from inside
                        // it.
                        CoreDeveloperModeScreen()
                    }
                }
            },
        )
    }
}
