/*
 * Sets up the bottom navigation bar in a ComposeView. Its view models are taken from the activity,
 * so the selected tab and the unread count are the same ones the activity's other screens see. A
 * tap first updates the shared selection and then calls the host's onItemSelected. Each tab item
 * is fixed at 56dp tall, and only the saved tab can show a badge.
 */
package dk.tv2.android.core.ui.bottomnavigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.login.ui.UiModeViewModel

/** The height of the bar above the system navigation bar. */
fun getHeight(defaults: BottomNavigationDefaults): Dp = 56.dp

/**
 * Shows the app's bottom navigation bar in this view. A tap selects the tab and hands it to
 * [onItemSelected]; the saved tab carries the number of unread saved articles.
 */
fun ComposeView.setupBottomNavigationBar(
    appIdentifier: AppIdentifier,
    onItemSelected: (CoreBottomNavigationItem) -> Unit,
) = setContent {
    // Activity-scoped lookups make this bar share CoreBottomNavigationViewModel, and through it
    // the selected-tab bridge, with the rest of the activity.
    val activity = LocalContext.current.findActivity()
    val viewModel: CoreBottomNavigationViewModel = hiltViewModel(activity)
    val uiMode by hiltViewModel<UiModeViewModel>(activity).uiMode.collectAsState()
    val selectedItem by viewModel.selectedItem.collectAsState()
    val unreadSavedCount by viewModel.unreadSavedCount.collectAsState()
    TV2AppTheme(appIdentifier = appIdentifier, uiMode = uiMode) {
        NavigationBar(windowInsets = WindowInsets.navigationBars) {
            // Tabs come in the order the view model lists them. Selection is matched by type, not
            // by item equality.
            viewModel.items.forEach { item ->
                NavigationBarItem(
                    selected = item.type == selectedItem.type,
                    onClick = {
                        viewModel.onItemClick(item)
                        onItemSelected(item)
                    },
                    icon = {
                        BadgedBox(badge = {
                            if (item.type == CoreBottomNavigationType.GEMT && unreadSavedCount > 0) {
                                // Shown only above zero: for example, 4 unread saved articles show
                                // "4", while at 0 the badge lambda draws nothing.
                                Badge { Text(unreadSavedCount.toString()) }
                            }
                        }) { Icon(item.icon, contentDescription = null) }
                    },
                    label = { Text(stringResource(item.title)) },
                    modifier = Modifier.height(getHeight(BottomNavigationDefaults)),
                )
            }
        }
    }
}
