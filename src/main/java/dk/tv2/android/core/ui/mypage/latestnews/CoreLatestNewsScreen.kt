package dk.tv2.android.core.ui.mypage.latestnews

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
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
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.MyPageSwitchRow
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.R

/**
 * The latest-news subjects as switches.
 */
@Composable
fun CoreLatestNewsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    uiModeViewModel: UiModeViewModel = hiltViewModel(LocalContext.current.findActivity()),
    viewModel: CoreLatestNewsViewModel = hiltViewModel(),
) {
    val uiMode by uiModeViewModel.uiMode.collectAsState()
    val subjects by viewModel.subjects.collectAsStateWithLifecycle()
    BackHandler(onBack = onNavigateBack)

    TV2NewsTheme(uiMode = uiMode) {
        Scaffold(
            modifier = modifier,
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_latest_news_title),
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
                items(subjects, key = { it.id }) { subject ->
                    MyPageSwitchRow(
                        title = subject.title,
                        isSelected = subject.isSelected,
                        onRowClick = { viewModel.onSubjectClick(subject, it) },
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
        }
    }
}
