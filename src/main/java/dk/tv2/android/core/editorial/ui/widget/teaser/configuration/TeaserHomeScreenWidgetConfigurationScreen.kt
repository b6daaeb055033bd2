/*
 * Shows the subject list for one widget, built from the view model's subjects flow. The flow is a
 * map keyed by whether a subject is selected: the true entry fills the first section and the false
 * entry the second. Collection follows the lifecycle, so updates pause while the screen is not
 * started. The done button and back arrow only call the callbacks they are given.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.configuration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.R
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.MyPageSwitchRow

/**
 * Where the user picks the subjects a home-screen widget shows: the chosen ones first, then the
 * others. A tap keeps the choice at once; done hands back to the host.
 */
@Composable
fun TeaserHomeScreenWidgetConfigurationScreen(
    viewModel: TeaserHomeScreenWidgetConfigurationViewModel,
    appId: AppIdentifier,
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each emission rebuilds both sections, so a toggle that moves a subject to the other key
    // moves its row to the other section.
    val subjects by viewModel.subjects.collectAsStateWithLifecycle()

    // The screen takes the colours of the app named by appId.
    TV2AppTheme(appIdentifier = appId) {
        Scaffold(
            modifier = modifier,
            containerColor = MaterialTheme.TV2ColorScheme.elevationsBackground,
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.teaser_home_screen_widget_configuration_title),
                    backNavigation = onNavigateBack,
                )
            },
            bottomBar = {
                Button(onClick = onDone, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.teaser_home_screen_widget_configuration_done))
                }
            },
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding).fillMaxSize(),
                contentPadding = PaddingValues(12.dp),
            ) {
                item {
                    TV2Text(
                        text = stringResource(R.string.teaser_home_screen_widget_configuration_description),
                        style = TV2TextStyle.Body(FontSize.SmallX),
                    )
                }
                // A missing map entry becomes an empty list, and subjectSection then composes
                // nothing, not even the heading.
                subjectSection(
                    title = R.string.teaser_home_screen_widget_configuration_selected,
                    subjects = subjects[true].orEmpty(),
                    onSubjectClick = viewModel::onSubjectClick,
                )
                subjectSection(
                    title = R.string.teaser_home_screen_widget_configuration_subjects,
                    subjects = subjects[false].orEmpty(),
                    onSubjectClick = viewModel::onSubjectClick,
                )
            }
        }
    }
}

/**
 * Adds a heading and one row per subject, or nothing when the list is empty. The heading's key is
 * its string resource id, which differs between the two sections. Each row drops the new state its
 * switch reports and passes only the subject, so the handler must work out the toggle from the
 * subject itself.
 */
private fun LazyListScope.subjectSection(
    title: Int,
    subjects: List<SubjectEntity>,
    onSubjectClick: (SubjectEntity) -> Unit,
) {
    if (subjects.isEmpty()) return
    item(key = title) {
        TV2Text(
            text = stringResource(title),
            style = TV2TextStyle.Marker(FontSize.Medium),
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        )
    }
    // A subject is in one of the two sections only, so its id is a unique key.
    items(subjects, key = { it.id }) { subject ->
        MyPageSwitchRow(
            title = subject.title,
            isSelected = subject.isSelected,
            onRowClick = { onSubjectClick(subject) },
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
