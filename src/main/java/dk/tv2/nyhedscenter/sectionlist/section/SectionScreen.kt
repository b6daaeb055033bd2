/*
 * Renders a tabbed section screen: SectionScreen collects SectionState from SectionViewModel, plus
 * UI mode and login flags from activity-scoped view models, then picks a top bar and hands the
 * section tabs to a TabsView whose pages are TeaserListViews. Clicks inside each teaser list are
 * routed back to SectionViewModel callbacks, and several widget clicks end up in onDeepLinkClick.
 * Both the system back press and the toolbar back arrow go through sectionScreenOnBack, so they
 * behave the same way. Lifecycle events forward resume and stop to the view model, and each resume
 * reapplies the system UI colours.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.configureSystemUi
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.resources.uimode.isAppInDarkTheme
import dk.tv2.android.core.designsystem.custom.tabs.Tab
import dk.tv2.android.core.designsystem.custom.tabs.TabsView
import dk.tv2.android.core.designsystem.custom.toolbar.CenterTitleAppToolBar
import dk.tv2.android.core.designsystem.custom.toolbar.LeftLogoAppToolbar
import dk.tv2.android.core.designsystem.custom.toolbar.MyPageIcon
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionTab
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewClickData
import dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview.TeaserListViewArgs
import dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview.TeaserListView
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.main.MainViewModel
import dk.tv2.nyhedscenter.util.compose.activityViewModel
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SectionScreen(
    viewModel: SectionViewModel,
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel = activityViewModel(),
    uiModeViewModel: UiModeViewModel = activityViewModel(),
) {
    // The activity is needed only to reach its window when configureSystemUi runs on resume.
    val activity = LocalContext.current.findActivity()
    val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()
    val isLoginEnabled by uiModeViewModel.isLoggedIn.collectAsStateWithLifecycle()
    // Dark theme depends on both the UI mode and the login flag, not on the UI mode alone.
    val appInDarkTheme = uiMode.isAppInDarkTheme(isLoginEnabled)
    // State is kept as a State object instead of a delegated value, so sectionScreenOnBack reads
    // state.value at the moment of the back press rather than a value captured at composition.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Intercepts system back while this screen is composed; the toolbar's onBackClicked calls the
    // same function.
    BackHandler { sectionScreenOnBack(viewModel, mainViewModel, state) }
    TV2AppTheme(appIdentifier = AppIdentifier.NEWS, uiMode = uiMode) {
        Scaffold(
            modifier = modifier,
            containerColor = MaterialTheme.TV2ColorScheme.background,
            topBar = {
                SectionScreenTopBar(
                    title = state.value.title,
                    isHome = state.value.isHome,
                    isLoggedIn = isLoginEnabled,
                    onBackClicked = { sectionScreenOnBack(viewModel, mainViewModel, state) },
                    onMyPageIconClick = mainViewModel::showMyPage
                )
            }
        ) { innerPadding ->
            Surface(color = MaterialTheme.TV2ColorScheme.background) {
                // Start and end padding are resolved against the current layout direction, so
                // right-to-left layouts get the correct sides. The Scaffold's bottom inset is
                // replaced with 0, so tab content extends to the bottom edge.
                Column(
                    modifier = Modifier
                        .padding(
                            start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                            top = innerPadding.calculateTopPadding(),
                            end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                            bottom = 0.dp
                        )
                        .background(color = MaterialTheme.TV2ColorScheme.background)
                ) {
                    // Passes view model method references straight through; the screen itself
                    // holds no tab or click state.
                    SectionScreenContent(
                        sectionTabs = state.value.sectionTabs,
                        selectedTabIndex = state.value.selectedTabIndex,
                        appEnvironment = state.value.appEnvironment,
                        onTeaserClick = viewModel::onTeaserClick,
                        onDeepLinkClick = viewModel::onDeepLinkClick,
                        onShowVideoScreen = viewModel::onShowVideoScreen,
                        onOpenExternalLink = viewModel::onOpenExternalLink,
                        onReelItemClick = viewModel::onReelItemClick,
                        onResolverActionClick = viewModel::onResolverActionClick,
                        onTabSelected = viewModel::onTabSelected,
                        onSectionTabNameReceived = viewModel::onSectionTabNameReceived
                    )
                }
            }
        }
    }
    // On every ON_RESUME the view model is notified and the system bars are restyled with the
    // dark-theme flag from this composition.
    ComposableLifecycle(true) { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.onResume()
                configureSystemUi(activity.window, appInDarkTheme)
            }

            // ON_STOP is the only other event forwarded; all remaining events are ignored.
            Lifecycle.Event.ON_STOP -> viewModel.onStop()
            else -> Unit
        }
    }
}

/**
 * The title passed on is always the first tab's title, because onBack can only select index 0;
 * with no tabs it becomes an empty string. Example: on index 2 of tabs ["Nyheder", "Sport",
 * "Vejr"], back calls onTabSelected(0, "Nyheder"); on index 0 it calls onSectionNavigateBack.
 */
private fun sectionScreenOnBack(
    model: SectionViewModel,
    mainViewModel: MainViewModel,
    state: State<SectionState>,
) = onBack(
    state.value.selectedTabIndex,
    state.value.sectionTabs.getOrNull(index = 0)?.title ?: "",
    model::onTabSelected,
    mainViewModel::onSectionNavigateBack
)

// Returns to the first tab before leaving the section.
private fun onBack(
    selectedTabIndex: Int,
    selectedTabTitle: String,
    onTabSelected: (Int, String) -> Unit,
    onSectionNavigateBack: () -> Unit,
) {
    // Any index other than 0 resets to the first tab, so leaving the section takes two back
    // presses from a later tab.
    if (selectedTabIndex != 0)
        onTabSelected(0, selectedTabTitle)
    else
        onSectionNavigateBack()
}

@Composable
private fun SectionScreenContent(
    sectionTabs: ImmutableList<SectionTab>,
    selectedTabIndex: Int,
    appEnvironment: AppEnvironment,
    onTeaserClick: (ShowArticleData) -> Unit,
    onDeepLinkClick: (String) -> Unit,
    onShowVideoScreen: (CoreVideo) -> Unit,
    onOpenExternalLink: (String) -> Unit,
    onReelItemClick: (CoreVideo, String?) -> Unit,
    onResolverActionClick: (ResolverAction) -> Unit,
    onTabSelected: (Int, String) -> Unit,
    onSectionTabNameReceived: (String) -> Unit
) {
    // With no tabs nothing is drawn below the top bar, and no TabsView is created.
    if (sectionTabs.isEmpty()) return
    // remember has no keys, so the tab list is built on the first composition with non-empty tabs.
    // It is then kept while this composable stays composed, holding the tabs, environment and
    // callbacks from that moment.
    val tabs = remember {
        getTabList(
            sectionTabs,
            appEnvironment,
            onTeaserClick,
            onDeepLinkClick,
            onShowVideoScreen,
            onOpenExternalLink,
            onReelItemClick,
            onResolverActionClick,
            onSectionTabNameReceived
        )
    }
    // Selection is driven by state: TabsView reports (index, title) through onTabSelected, and the
    // highlighted tab follows selectedTabIndex as it comes back from the view model.
    TabsView(
        selectedTabIndex = selectedTabIndex,
        onTabSelected = onTabSelected,
        tabList = tabs,
        selectedContentColor = MaterialTheme.TV2ColorScheme.brandNewsSecondary,
        indicatorColor = MaterialTheme.TV2ColorScheme.brandNewsPrimary
    )
}

/**
 * isHome chooses between the logo toolbar with the My Page icon, which has no back arrow, and a
 * centred title toolbar with back navigation.
 */
@Composable
private fun SectionScreenTopBar(
    title: String,
    isHome: Boolean,
    isLoggedIn: Boolean,
    onBackClicked: () -> Unit,
    onMyPageIconClick: () -> Unit,
    modifier: Modifier = Modifier
) = if (isHome)
    LeftLogoAppToolbar(
        logoRes = R.drawable.ic_tv2_logo_news,
        modifier = modifier
    ) {
        MyPageIcon(isLoggedIn = isLoggedIn, onMyPageIconClick)
        // Leaves a 12 dp gap after the My Page icon at the toolbar's trailing side.
        Spacer(modifier = Modifier.width(12.dp))
    }
else CenterTitleAppToolBar(title = title, backNavigation = onBackClicked)

/**
 * Maps each SectionTab to one Tab in order. Each tab's content lambda builds its own click routing
 * and TeaserListView when the tab is composed.
 */
private fun getTabList(
    sectionTabs: ImmutableList<SectionTab>,
    appEnvironment: AppEnvironment,
    onTeaserClick: (ShowArticleData) -> Unit,
    onDeepLinkClick: (String) -> Unit,
    onShowVideoScreen: (CoreVideo) -> Unit,
    onOpenExternalLink: (String) -> Unit,
    onReelItemClick: (CoreVideo, String?) -> Unit,
    onResolverActionClick: (ResolverAction) -> Unit,
    onSectionNameReceived: (String) -> Unit
): List<Tab> = sectionTabs.map {
    Tab(it.title) {
        // A present newsListId switches the list to "urn" lookup by that id; otherwise type is
        // "section" and id is an empty string. Example: newsListId "abc" gives type "urn" and id
        // "abc"; null gives type "section" and id "".
        val listType = if (it.newsListId != null) "urn" else "section"
        val title = it.title
        val newsListId = it.newsListId ?: ""
        val deeplink = it.deeplink
        // Promo clicks post the tappedPromo analytic before following the banner action. Event
        // widget clicks use the primary or secondary action and ignore null or blank ones.
        // Internal and external links both go to onOpenExternalLink, and candidate, featured
        // tournament and section list item clicks do nothing.
        val teaserListViewClickData = TeaserListViewClickData(
            onCandidateButtonClick = { _ -> },
            onDeeplinkClick = onDeepLinkClick,
            onPromoClick = { banner ->
                Analytics.shared?.post(Analytic.tappedPromo, banner.event)
                onDeepLinkClick(banner.action)
            },
            onReelClick = onReelItemClick,
            onResolvedItemClick = onResolverActionClick,
            onResultWidgetButtonClick = onDeepLinkClick,
            onTeaserClick = onTeaserClick,
            onViewItemEventWidgetClick = { widget, isPrimary ->
                val action = if (isPrimary) widget.action else widget.secondaryAction

                if (!action.isNullOrBlank()) onDeepLinkClick(action)
            },
            openExternalLink = onOpenExternalLink,
            openInternalLink = onOpenExternalLink,
            showVideoScreen = onShowVideoScreen,
            onElectionCountdownCTAButtonClick = { countdown -> onDeepLinkClick(countdown.action) },
            onFeaturedTournamentItemClick = { _ -> },
            onSectionListItemClick = { _ -> },
            onSectionTabNameReceived = onSectionNameReceived
        )

        // Every tab uses resolvable type "section" and is a lazy, scrolling list.
        TeaserListView(
            TeaserListViewArgs(
                appEnvironment = appEnvironment,
                resolvableType = "section",
                title = title,
                deepLink = deeplink,
                type = listType,
                id = newsListId,
                teaserListViewClickData = teaserListViewClickData,
                isLazy = true
            )
        )
    }
}
