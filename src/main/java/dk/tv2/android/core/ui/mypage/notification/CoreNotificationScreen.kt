package dk.tv2.android.core.ui.mypage.notification

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.compose.checkNotificationPermission
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.MyPageSwitchRow
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R

/**
 * The push topics as switches. Opening the screen asks for the notification permission where the
 * platform needs it.
 */
@Composable
fun CoreNotificationScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    viewModel: CoreNotificationViewModel = hiltViewModel(),
) {
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    val pushTags by viewModel.pushTags.collectAsStateWithLifecycle()
    val activity = LocalContext.current.findActivity()
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    LaunchedEffect(Unit) {
        checkNotificationPermission(activity, permissionLauncher)
    }
    BackHandler(onBack = onNavigateBack)

    TV2NewsTheme(uiMode = uiMode) {
        Scaffold(
            modifier = modifier,
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_notification_title),
                    backNavigation = onNavigateBack,
                )
            },
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(MaterialTheme.TV2ColorScheme.elevationsBackground),
                contentPadding = PaddingValues(12.dp),
            ) {
                items(pushTags, key = { it.tag }) { pushTag ->
                    MyPageSwitchRow(
                        title = pushTag.name,
                        isSelected = pushTag.isSelected,
                        onRowClick = { viewModel.onPushTagClick(pushTag, it) },
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
        }
    }
}
