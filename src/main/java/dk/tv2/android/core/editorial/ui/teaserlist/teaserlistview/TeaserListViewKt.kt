/*
 * Renders one editorial section as a list of teaser views backed by a TeaserListViewModel. The
 * args-based entry point builds a SectionPageContentItem and forwards it to the main composable.
 * That composable collects UI mode, login, takeover-ad, refresh and tab-name state, then hands the
 * view model's content state to TeaserListViewContent. TeaserListViewContent chooses a skeleton, a
 * retryable no-content view or ContentView, which lays items out in either a pull-to-refresh
 * LazyColumn or a plain Column. Lifecycle events drive the view model: ON_CREATE registers the
 * section and click callbacks through onViewReady, and every ON_RESUME triggers a non-forced
 * fetch.
 */
package dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.resolver.ViewResolverService
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.error.NoContentView
import dk.tv2.android.core.designsystem.custom.resources.uimode.isAppInDarkTheme
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.DataContext
import dk.tv2.android.core.editorial.domain.entity.article.EditorialContentState
import dk.tv2.android.core.editorial.domain.entity.section.SectionPageContentItem
import dk.tv2.android.core.editorial.ui.article.articleviews.SkeletonView
import dk.tv2.android.core.editorial.ui.teaserlist.ContentState
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewClickData
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel
import dk.tv2.android.core.login.ui.UiModeViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Content always starts as EditorialContentState.Loading here, so what is shown comes from the
 * view model's fetch rather than from the args.
 */
@Composable
fun TeaserListView(teaserListViewArgs: TeaserListViewArgs) {
    TeaserListView(
        sectionPageContentItem = SectionPageContentItem(
            teaserListViewArgs.title,
            teaserListViewArgs.type,
            content = EditorialContentState.Loading,
            urnId = teaserListViewArgs.id,
            deepLink = teaserListViewArgs.deepLink,
            isLazy = teaserListViewArgs.isLazy,
            supportsSubjects = teaserListViewArgs.supportsSubjects,
            supportsRegions = teaserListViewArgs.supportsRegions,
        ),
        teaserListViewClickData = teaserListViewArgs.teaserListViewClickData,
    )
}

/**
 * The UI mode view model is taken from the activity's store, so every section in the same activity
 * shares one instance. The cast throws if the found activity is not a ViewModelStoreOwner.
 */
@Composable
fun TeaserListView(
    sectionPageContentItem: SectionPageContentItem,
    teaserListViewClickData: TeaserListViewClickData,
    modifier: Modifier = Modifier,
    // Scoped per section so each section keeps its own view model
    viewModel: TeaserListViewModel =
        hiltViewModelScoped(
            key = "${sectionPageContentItem.title}${sectionPageContentItem.urnId}${sectionPageContentItem.sectionId}",
        ),
    uiModeViewModel: UiModeViewModel =
        hiltViewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
) {
    // Dark theme is derived from both UI mode and login state, so a change in either one
    // recomposes every teaser.
    val uiMode by uiModeViewModel.uiMode.collectAsStateWithLifecycle()
    val isLoggedIn by uiModeViewModel.isLoggedIn.collectAsStateWithLifecycle()
    val isAppInDarkTheme = uiMode.isAppInDarkTheme(isLoggedIn)
    // A single takeover ad state is collected here and passed unchanged to every item in the list.
    val takeoverAdUiState by viewModel.takeoverAdUiState.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val sectionTabName by viewModel.sectionTabName.collectAsStateWithLifecycle()

    // Keyed on the tab name, so the effect reruns only when the name changes. A null name is
    // skipped, and a repeated identical name does not fire the callback again.
    LaunchedEffect(key1 = sectionTabName) {
        sectionTabName?.let { teaserListViewClickData.onSectionTabNameReceived(it) }
    }

    // fetchContent is passed by reference, so its Boolean flag comes from the caller:
    // pull-to-refresh passes true, while the error view's retry passes false.
    TeaserListViewContent(
        modifier = modifier,
        contentState = viewModel.contentState,
        teaserListViewClickData = teaserListViewClickData,
        appEnvironment = viewModel.appEnvironment,
        viewResolverService = viewModel.viewResolverService,
        isAppInDarkTheme = isAppInDarkTheme,
        takeoverAdUiState = takeoverAdUiState,
        lazy = sectionPageContentItem.isLazy,
        isRefreshing = isRefreshing,
        onFetchContent = viewModel::fetchContent,
    )

    // The same weather/sport check also decides isFragmentAware for each item further down.
    val isNotWeatherOrSportApp = viewModel.appEnvironment.appIdentifier != AppIdentifier.WEATHER &&
            viewModel.appEnvironment.appIdentifier != AppIdentifier.SPORT

    // Only ON_CREATE and ON_RESUME are handled, and every other event is ignored. The
    // weather/sport flag is passed as ComposableLifecycle's first argument.
    ComposableLifecycle(isNotWeatherOrSportApp) { _, event ->
        when (event) {
            // Android delivers ON_CREATE before ON_RESUME, so the section and click callbacks
            // reach the view model before the first fetchContent(false) call.
            Lifecycle.Event.ON_CREATE ->
                viewModel.onViewReady(
                    sectionPageContentItem,
                    teaserListViewClickData.onTeaserClick,
                    teaserListViewClickData.showVideoScreen,
                    teaserListViewClickData.onDeeplinkClick,
                    teaserListViewClickData.openInternalLink,
                    teaserListViewClickData.openExternalLink,
                )

            // Runs on every resume, including a return from the background, always as a non-forced
            // fetch with false.
            Lifecycle.Event.ON_RESUME ->
                viewModel.fetchContent(false)

            else -> {}
        }
    }
}

@Composable
private fun TeaserListViewContent(
    contentState: ContentState,
    teaserListViewClickData: TeaserListViewClickData,
    appEnvironment: AppEnvironment,
    viewResolverService: ViewResolverService,
    isAppInDarkTheme: Boolean,
    takeoverAdUiState: AdUiState?,
    lazy: Boolean,
    isRefreshing: Boolean,
    onFetchContent: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each of the three ContentState cases maps to exactly one screen: a skeleton, the list, or
    // the retry view.
    when (contentState) {
        is ContentState.Loading -> {
            SkeletonView(
                modifier = modifier,
            )
        }

        is ContentState.Success -> {
            // A Success whose data value is null returns early and draws nothing at all, neither a
            // skeleton nor an error view.
            val content = contentState.data.value ?: return
            // A null views list becomes an empty list. For example, views = null gives an empty
            // list, which falls into the no-content branch below.
            val items = content.views.orEmpty().toImmutableList()

            if (items.isEmpty()) {
                // An empty Success is treated the same as an Error and shows the retry view.
                TeaserListViewContentErrorView(modifier, onFetchContent)
                return
            }

            ContentView(
                items = items,
                dataContext = content.dataContext,
                teaserListViewClickData = teaserListViewClickData,
                viewResolverService = viewResolverService,
                appEnvironment = appEnvironment,
                isAppInDarkTheme = isAppInDarkTheme,
                takeoverAdUiState = takeoverAdUiState,
                lazy = lazy,
                isRefreshing = isRefreshing,
                onFetchContent = onFetchContent,
                modifier = modifier,
            )
        }

        is ContentState.Error -> {
            TeaserListViewContentErrorView(modifier, onFetchContent)
        }
    }
}

@Composable
private fun TeaserListViewContentErrorView(
    modifier: Modifier,
    onFetchContent: (Boolean) -> Unit,
) {
    // A tap retries with fetchContent(false), the same non-forced flag used on resume.
    NoContentView(
        modifier = modifier,
        onClick = { onFetchContent(false) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentView(
    items: ImmutableList<ViewItem>,
    dataContext: DataContext?,
    teaserListViewClickData: TeaserListViewClickData,
    viewResolverService: ViewResolverService,
    appEnvironment: AppEnvironment,
    isAppInDarkTheme: Boolean,
    takeoverAdUiState: AdUiState?,
    lazy: Boolean,
    isRefreshing: Boolean,
    onFetchContent: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The color is read once per composition and applied to every item except ads.
    val backgroundColor =
        MaterialTheme.TV2ColorScheme.baseNavigationBackground
    // The isLazy flag comes from SectionPageContentItem. Only the lazy branch scrolls by itself
    // and supports pull-to-refresh, while the Column branch composes every item at once with
    // neither.
    if (lazy) {
        // The list state is created outside the items so that each lazy item receives the same
        // LazyListState.
        val lazyListState = rememberLazyListState()
        val state = rememberPullToRefreshState()
        // The spinner follows the view model's isRefreshing flow, and a pull triggers a forced
        // fetch with fetchContent(true).
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onFetchContent(true) },
            state = state,
        ) {
            // fillMaxSize is applied first and the caller's modifier is chained after it.
            LazyColumn(
                modifier = Modifier.fillMaxSize().then(modifier),
                state = lazyListState
            ) {
                // Items are keyed by uuid, so item state follows the item when the list is
                // reordered. Duplicate uuids make LazyColumn throw at runtime.
                items(items, key = { it.uuid }) { viewItem ->
                    Box(
                        modifier = if (viewItem.shouldApplyBackgroundColor()) {
                            // Non-ad items get the navigation background color. Ads are left
                            // without it, as decided by shouldApplyBackgroundColor.
                            Modifier.background(color = backgroundColor)
                        } else {
                            Modifier
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // isFragmentAware repeats the weather/sport check made in TeaserListView,
                        // so it is false only in those two apps. In this lazy branch the shared
                        // lazyListState is also passed to the item.
                        StructuredContentTeaserListView(
                            view = viewItem,
                            dataContext = dataContext,
                            teaserListViewClickData = teaserListViewClickData,
                            viewResolverService = viewResolverService,
                            isTablet = appEnvironment.isTablet,
                            isAppInDarkTheme = isAppInDarkTheme,
                            isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER &&
                                    appEnvironment.appIdentifier != AppIdentifier.SPORT,
                            takeoverAdUiState = takeoverAdUiState,
                            isCmpAccepted = appEnvironment.isCmpAccepted,
                            lazyListState = lazyListState
                        )
                    }
                }
            }
        }
    } else {
        // Without laziness, the caller's modifier alone controls the Column's size and layout.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // key(uuid) gives each item the same identity rule as the LazyColumn keys, so state
            // stays with its item across changes.
            items.forEach { viewItem ->
                key(viewItem.uuid) {
                    Box(
                        modifier = if (viewItem.shouldApplyBackgroundColor()) {
                            Modifier.background(color = backgroundColor)
                        } else {
                            Modifier
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // In this branch no lazyListState is passed, because there is no
                        // LazyColumn here.
                        StructuredContentTeaserListView(
                            view = viewItem,
                            dataContext = dataContext,
                            teaserListViewClickData = teaserListViewClickData,
                            viewResolverService = viewResolverService,
                            isTablet = appEnvironment.isTablet,
                            isAppInDarkTheme = isAppInDarkTheme,
                            isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER &&
                                    appEnvironment.appIdentifier != AppIdentifier.SPORT,
                            takeoverAdUiState = takeoverAdUiState,
                            isCmpAccepted = appEnvironment.isCmpAccepted,
                        )
                    }

                }
            }
        }
    }
}

/**
 * Returns true for every ViewItem except an EditorialAdView, so ads keep whatever background they
 * draw themselves.
 */
private fun ViewItem.shouldApplyBackgroundColor(): Boolean {
    return this !is EditorialAdView
}
