/*
 * Compose screen where the user switches regions on and off. RegionScreen reads the UI mode and
 * the region list from view models as lifecycle-aware state. It wraps them in a themed Scaffold
 * and hands the list to CoreRegionScreenContent, which draws one switch row per region. Toggles go
 * straight back to RegionViewModel, so the list on screen changes only when the view model emits a
 * new list. System back and the toolbar arrow share one exit path, and a screen-view analytic is
 * posted on every resume.
 */
package dk.tv2.nyhedscenter.region

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.Lifecycle
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.widget.UiModeNoSystemPreviews
import dk.tv2.android.core.editorial.domain.data.database.region.RegionEntity
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.MyPageSwitchRow
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.compose.activityViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The UI mode and navigation view models default to activityViewModel(), while the region view
 * model comes from hiltViewModelScoped, which ties its lifetime to this composable rather than to
 * the activity.
 */
@Composable
fun RegionScreen(
    shouldNavigateToHome: Boolean,
    popBackStack: () -> Unit,
    modifier: Modifier = Modifier,
    uiModeViewModel: UiModeViewModel = activityViewModel(),
    coreNavigationViewModel: CoreNavigationViewModel = activityViewModel(),
    viewModel: RegionViewModel = hiltViewModelScoped()
) {

    // Collection pauses while the lifecycle is below STARTED. The value picks the theme variant
    // passed to TV2NewsTheme.
    val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()

    // Either jumps to the home screen or simply pops this screen off the back stack
    fun onBack() {
        // The caller decides this flag. When it is true, a NavigateToHome event goes to the shared
        // navigation view model; otherwise only this destination is popped.
        if(shouldNavigateToHome) {
            coreNavigationViewModel.onEvent(CoreNavigationState.NavigateToHome)
        } else {
            popBackStack()
        }
    }

    // Without this handler, system back would always pop the screen and ignore
    // shouldNavigateToHome, so it would act differently from the toolbar arrow.
    BackHandler {
        onBack()
    }

    TV2NewsTheme(uiMode = uiMode) {
        Scaffold(
            modifier = modifier,
            topBar = {
                CenterTitleAppToolBar(
                    title = stringResource(R.string.my_page_local_news_title),
                    backNavigation = { onBack() }
                )
            }
        ) { paddingParent ->

            Surface(
                color = MaterialTheme.TV2ColorScheme.background,
            ) {
                // Only the start, top and end insets come from the Scaffold. Bottom is forced to 0
                // so the list runs to the lower edge. Start and end resolve against the current
                // layout direction, so they swap correctly in right-to-left locales.
                Column(
                    modifier = Modifier
                        .padding(
                            start = paddingParent.calculateStartPadding(LocalLayoutDirection.current),
                            top = paddingParent.calculateTopPadding(),
                            end = paddingParent.calculateEndPadding(LocalLayoutDirection.current),
                            bottom = 0.dp
                        )
                        .fillMaxSize()
                        .background(MaterialTheme.TV2ColorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val regions by viewModel.regions.collectAsStateWithLifecycle()

                    // The row reports the new switch state, and it is forwarded unchanged with its
                    // region. Nothing here edits the list locally.
                    CoreRegionScreenContent(
                        regions = regions,
                        onRegionClick = { region, toggledState ->
                            viewModel.onRegionClick(region, toggledState)
                        }
                    )
                }
            }
        }
    }

    // Report the screen view every time the screen is resumed
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Because of the safe call, nothing is posted while Analytics.shared is null.
        Analytics.shared?.post(Analytic.regionSelectionSettingsScreen)
    }
}

/**
 * Stateless list renderer. It only draws what it is given and reports clicks upward, which lets
 * the preview use it without any view model.
 */
@Composable
private fun CoreRegionScreenContent(
    regions: ImmutableList<RegionEntity>,
    onRegionClick: (RegionEntity, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied after this background and fillMaxSize.
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.TV2ColorScheme.elevationsBackground)
            .fillMaxSize()
            .then(modifier),
        contentPadding = PaddingValues(12.dp)
    ) {
        // Keying by id keeps each row's identity across updates, so animateItem can animate moves,
        // insertions and removals. Two regions with the same id would make LazyColumn throw.
        items(regions, key = {it.id}) { region ->
            MyPageSwitchRow(
                title = region.title,
                isSelected = region.isSelected,
                onRowClick = { onRegionClick(region, it) },
                modifier = Modifier
                    .animateItem()
                    .padding(top = 4.dp)
            )
        }

    }
}

@UiModeNoSystemPreviews
@Composable
private fun RegionScreenPreview(@PreviewParameter(LoremIpsum::class) sampleText: String) {
    TV2NewsTheme {
        Surface {
            // The titles are cut from the sample text at 30 or 60 characters, so one row shows a
            // longer, wrapping title.
            val regions = persistentListOf(
                RegionEntity("necessitatibus", sampleText.take(30), false),
                RegionEntity("parturient", sampleText.take(30), false),
                RegionEntity("debet", sampleText.take(60), false),
                RegionEntity("ne", sampleText.take(30), false)
            )
            // The click is a no-op because the preview has no view model to update.
            CoreRegionScreenContent(regions = regions, onRegionClick = { _, _ -> })
        }
    }
}
