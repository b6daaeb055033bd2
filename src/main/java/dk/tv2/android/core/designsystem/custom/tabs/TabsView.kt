/*
 * Shows a list of titled screens as tabs above a swipeable pager. It draws nothing for an empty
 * list, only the lone screen for one entry, a fixed Material TabRow for two or three entries, and
 * a horizontally scrolling row with edge fades for four or more. In both row variants one
 * PagerState is the source of truth: tab clicks animate the pager, the pager's current page drives
 * the highlighted tab and the indicator, and a snapshotFlow reports each new page to
 * onTabSelected. The selectedTabIndex parameter flows the other way, jumping the pager without
 * animation whenever it changes. Each tab label records its measured text width, so
 * customTabIndicatorOffset can draw an underline as wide as the text, centred under the tab.
 */
package dk.tv2.android.core.designsystem.custom.tabs

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.composed
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.primary
import dk.tv2.android.core.designsystem.secondary
import dk.tv2.android.core.designsystem.custom.FontSizes
import dk.tv2.android.core.designsystem.custom.tv2Medium
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Pages kept composed on each side of the visible page in the fixed variant, so neighbouring
 * screens are already built when a swipe reaches them.
 */
private const val FIXED_TAB_ROW_BEYOND_BOUNDS_PAGE_COUNT = 2
private const val SCROLLABLE_TAB_ROW_BEYOND_BOUNDS_PAGE_COUNT = 2

/**
 *  Displays tabs in either a fixed row or a scrollable tab row based on the number of tabs for News brand
 *
 *  @param selectedTabIndex The currently selected tab index.
 *  @param onTabSelected Callback invoked when a tab is selected, providing the index and title of the selected tab.
 *  @param tabList List of tabs to be displayed.
 *  @param tabRowBackgroundColor Background color for the tab row.
 *  @param dividerColor Color of the divider below the tab row.
 *  @param indicatorColor Color of the indicator under the selected tab.
 *  @param tabBackgroundColor Background color of each tab.
 *  @param selectedContentColor Content color for the selected tab.
 */
@Suppress("DEPRECATION")
@Composable
fun TabsView(
    selectedTabIndex: Int,
    onTabSelected: (Int, String) -> Unit,
    tabList: List<Tab>,
    tabRowBackgroundColor: Color = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
    dividerColor: Color = MaterialTheme.secondary,
    indicatorColor: Color = MaterialTheme.primary,
    tabBackgroundColor: Color = MaterialTheme.TV2ColorScheme.background,
    selectedContentColor: Color = MaterialTheme.TV2ColorScheme.elevationsPrimary,
) {
    // A single scope shared by both row variants. Tab clicks launch the pager animation in it, so
    // the animation is cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // The branch is chosen by tab count alone. For example, five tabs pass the first three checks
    // and fall into else, which gives the scrollable row, while three tabs give the fixed row.
    when {
        tabList.isEmpty() -> {
            // Add composable function if needed
        }

        // A single entry shows its screen directly, with no tab row and no pager, and
        // onTabSelected is never called.
        tabList.size == 1 -> {
            tabList[0].screen.invoke()
        }

        tabList.size in 2..3 -> {
            FixedTabRow(
                selectedTabIndex = selectedTabIndex,
                onTabSelected = onTabSelected,
                tabList = tabList,
                scope = scope,
                tabRowBackgroundColor = tabRowBackgroundColor,
                dividerColor = dividerColor,
                indicatorColor = indicatorColor,
                tabBackgroundColor = tabBackgroundColor,
                selectedContentColor = selectedContentColor,
            )
        }

        else -> {
            CustomScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                onTabSelected = onTabSelected,
                tabList = tabList,
                scope = scope,
                tabRowBackgroundColor = tabRowBackgroundColor,
                dividerColor = dividerColor,
                indicatorColor = indicatorColor,
                tabBackgroundColor = tabBackgroundColor,
                selectedContentColor = selectedContentColor,
            )
        }
    }
}

/**
 * Variant for two or three tabs: a Material TabRow stacked above a HorizontalPager, both driven by
 * the same PagerState. TabsView passes all five colours, so these defaults differ from TabsView's
 * without taking effect there.
 */
@Suppress("DEPRECATION")
@Composable
private fun FixedTabRow(
    selectedTabIndex: Int,
    onTabSelected: (Int, String) -> Unit,
    tabList: List<Tab>,
    scope: CoroutineScope,
    tabRowBackgroundColor: Color = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
    dividerColor: Color = MaterialTheme.TV2ColorScheme.brandNewsSecondary,
    indicatorColor: Color = MaterialTheme.TV2ColorScheme.brandNewsPrimary,
    tabBackgroundColor: Color = MaterialTheme.TV2ColorScheme.background,
    selectedContentColor: Color = MaterialTheme.TV2ColorScheme.elevationsPrimary,
) {
    // The pager starts on selectedTabIndex. Its page count comes from a lambda over tabList.size,
    // so a longer tabList adds pages.
    val state = rememberPagerState(initialPage = selectedTabIndex) { tabList.size }
    // -1 is never a valid page, so the first page the collector below sees always counts as a
    // change and is reported, including the initial one.
    var previousTabIndex by remember {
        mutableIntStateOf(-1)
    }
    // Captured here so the onTextLayout callbacks can convert pixel widths to dp.
    val density = LocalDensity.current
    // Remembered without a key and grown below when tabList gets longer; each entry stays 0.dp
    // until its label reports a width.
    val tabWidths = remember {
        val tabWidthStateList = mutableStateListOf<Dp>()
        repeat(tabList.size) {
            tabWidthStateList.add(0.dp)
        }
        tabWidthStateList
    }
    // Runs on every recomposition, so tabWidths[index] in the label callback and the indicator
    // stays in range after entries are added to tabList.
    while (tabWidths.size < tabList.size) {
        tabWidths.add(0.dp)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Reading currentPage here subscribes the row to page changes, so the highlighted tab
        // follows swipes as well as clicks.
        val currentPage = state.currentPage

        // The indicator reads tabWidths for the current page. Until that label has been laid out
        // the width is 0.dp, so the bar grows out from the tab's centre. zIndex draws the row
        // above the pager wherever the two overlap.
        TabRow(
            selectedTabIndex = currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeightIn(max = Int.MAX_VALUE.dp)
                .zIndex(Float.MAX_VALUE)
                .background(tabRowBackgroundColor),
            containerColor = Color.White, // TODO check for white
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[state.currentPage],
                        tabWidth = tabWidths[state.currentPage],
                    ),
                    height = 6.dp,
                    color = indicatorColor,
                )
            },
            divider = {
                Spacer(
                    modifier = Modifier
                        .height(6.dp)
                        .background(dividerColor),
                )
            },
        ) {
            // A tab counts as selected when its index equals the pager's current page rather than
            // selectedTabIndex, so the highlight moves during a swipe.
            tabList.forEachIndexed { index, item ->
                Tab(
                    selected = state.currentPage == index,
                    onClick = {
                        scope.launch {
                            // The click only animates the pager. The resulting page change reaches
                            // onTabSelected through the collector below, not from here.
                            state.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier.background(tabBackgroundColor),
                    text = {
                        Text(
                            text = item.title.capitalize(Locale.current),
                            color = if (state.currentPage == index) {
                                // Setting the text colour explicitly from the pager page means the
                                // label colour comes from here rather than from Tab's
                                // selectedContentColor.
                                MaterialTheme.TV2ColorScheme.neutralMidnight
                            } else {
                                MaterialTheme.TV2ColorScheme.neutral600
                            },
                            fontFamily = tv2Medium,
                            fontSize = FontSizes.xSmall,
                            onTextLayout = {
                                tabWidths[index] = density.run {
                                    // Pixels from the text layout are converted with the screen
                                    // density. For example, a 180 px wide label at density 2.0
                                    // stores 90.dp, and the indicator then animates towards that
                                    // width.
                                    it.size.width.toDp()
                                }
                            },
                        )
                    },
                    selectedContentColor = selectedContentColor,
                )
            }
        }
        // Each page composes its own tab's screen. With two pages kept beyond the viewport, all
        // pages of a three-tab row stay composed at once: on page 0, pages 1 and 2 are kept as
        // well.
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = FIXED_TAB_ROW_BEYOND_BOUNDS_PAGE_COUNT,
        ) { page ->
            tabList[page].screen.invoke()
        }
    }

    // Keyed on state, so the collector starts once per pager and lives as long as it does.
    // snapshotFlow emits currentPage when collection starts and again after each change.
    LaunchedEffect(state) {
        launch {
            snapshotFlow {
                state.currentPage
            }
                .collect { currentPage ->
                    // Report each page change only once
                    if (previousTabIndex != currentPage) {
                        previousTabIndex = currentPage
                        // Also fires for the initial page because previousTabIndex starts at -1.
                        // For example, starting on page 1 reports page 1 and its title once at
                        // launch.
                        onTabSelected(currentPage, tabList[currentPage].title)
                    }
                }
        }
    }

    // Restarts whenever selectedTabIndex changes and jumps without animation. Any resulting page
    // change goes through the collector above, so the caller hears it back in onTabSelected.
    // Nothing is reported if the pager was already on that page, as it is on first composition,
    // where initialPage already equals selectedTabIndex.
    LaunchedEffect(selectedTabIndex) {
        state.scrollToPage(selectedTabIndex)
    }
}
/**
 * Variant for four or more tabs: a ScrollableTabRow inside a 64.dp box, with a gradient fade over
 * whichever edge still has tabs beyond it, above the same pager wiring as FixedTabRow.
 */
@Suppress("DEPRECATION")
@Composable
private fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    onTabSelected: (Int, String) -> Unit,
    tabList: List<Tab>,
    scope: CoroutineScope,
    tabRowBackgroundColor: Color = MaterialTheme.TV2ColorScheme.baseNavigationBackground,
    dividerColor: Color = MaterialTheme.TV2ColorScheme.brandNewsSecondary,
    indicatorColor: Color = MaterialTheme.TV2ColorScheme.brandNewsPrimary,
    tabBackgroundColor: Color = MaterialTheme.TV2ColorScheme.background,
    selectedContentColor: Color = MaterialTheme.TV2ColorScheme.elevationsPrimary,
) {
    val density = LocalDensity.current
    val state = rememberPagerState(initialPage = selectedTabIndex) { tabList.size }
    // Same -1 start as in FixedTabRow, so the initial page is reported too.
    var previousTabIndex by remember {
        mutableIntStateOf(-1)
    }
    // Same per-tab width cache as in FixedTabRow: each entry stays 0.dp until its label is
    // measured, and the list is padded below when tabList grows.
    val tabWidths = remember {
        val tabWidthStateList = mutableStateListOf<Dp>()
        repeat(tabList.size) {
            tabWidthStateList.add(0.dp)
        }
        tabWidthStateList
    }
    while (tabWidths.size < tabList.size) {
        tabWidths.add(0.dp)
    }
    // The start flag begins true so no left fade shows before any scroll, while the end flag
    // begins false so the right fade shows from the start.
    var isAtStart by remember {
        mutableStateOf(true)
    }
    var isAtEnd by remember {
        mutableStateOf(false)
    }

    // Remembered once, so the same connection and the state setters it closes over survive
    // recomposition. Only onPostScroll does any work; the other overrides return whatever the
    // interface defaults return.
    val connection = remember {
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return super.onPostFling(consumed, available)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                return super.onPreScroll(available, source)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Leftover horizontal scroll means the tab row hit one of its edges
                isAtStart = when {
                    // Worked example for a rightward drag of 20 px with only 8 px of row left to
                    // scroll: consumed.x = 8 and available.x = 12, so isAtStart becomes true.
                    // Values within 0.5 px either way keep the previous flag.
                    available.x > 0.5f -> true
                    consumed.x < -0.5f -> false
                    else -> isAtStart
                }

                isAtEnd = when {
                    // Mirror of the start rule. For a leftward drag of -20 px with -5 px left,
                    // consumed.x = -5 and available.x = -15, so isAtEnd becomes true. The same
                    // event also sets isAtStart to false through its consumed check.
                    available.x < -0.5f -> true
                    consumed.x > 0.5f -> false
                    else -> isAtEnd
                }

                // Returning zero consumes nothing, so leftover scroll still passes on to outer
                // nested-scroll parents. The connection only observes it.
                return Offset.Zero
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The nestedScroll modifier on this box lets scroll events from the row inside pass
        // through the connection. The fixed 64.dp height is what the fades' fillMaxHeight fills.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .nestedScroll(connection = connection),
            contentAlignment = Alignment.TopCenter,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp),
            )

            // The left fade appears once the row has scrolled away from its first tab. zIndex 4
            // draws it over the row at zIndex 3, in the navigation background colour fading to
            // transparent.
            if (!isAtStart) {
                Box(
                    modifier = Modifier
                        .zIndex(4f)
                        .align(Alignment.CenterStart)
                        .width(44.dp)
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    MaterialTheme.TV2ColorScheme.baseNavigationBackground,
                                    Color.Transparent,
                                ),
                            ),
                        ),
                )
            }

            // As in FixedTabRow, reading currentPage here keeps the row's selection in step with
            // the pager.
            val currentPage = state.currentPage

            // edgePadding 0.dp lets the first tab start flush with the box edge, where the left
            // fade appears.
            ScrollableTabRow(
                selectedTabIndex = currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .requiredHeightIn(max = Int.MAX_VALUE.dp)
                    .zIndex(3f),
                containerColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.customTabIndicatorOffset(
                            currentTabPosition = tabPositions[state.currentPage],
                            tabWidth = tabWidths[state.currentPage],
                        ),
                        height = 6.dp,
                        color = indicatorColor,
                    )
                },
                divider = {
                    Spacer(
                        modifier = Modifier
                            .height(6.dp)
                            .background(dividerColor),
                    )
                },
            ) {
                // Selection, click handling and width capture work as in FixedTabRow. Only the
                // label colours differ, taken from baseTextPrimary and baseTextSecondary.
                tabList.forEachIndexed { index, item ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = {
                            scope.launch {
                                // As in the fixed row, the report to onTabSelected comes later
                                // from the page collector.
                                state.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                text = item.title.capitalize(Locale.current),
                                color = if (state.currentPage == index) {
                                    MaterialTheme.TV2ColorScheme.baseTextPrimary
                                } else {
                                    MaterialTheme.TV2ColorScheme.baseTextSecondary
                                },
                                fontFamily = tv2Medium,
                                fontSize = FontSizes.xSmall,
                                onTextLayout = {
                                    tabWidths[index] = density.run {
                                        // Stores the label width in dp for the indicator, exactly
                                        // as in the fixed row.
                                        it.size.width.toDp()
                                    }
                                },
                            )
                        },
                        selectedContentColor = Color.Transparent,
                    )
                }
            }

            // The right fade stays until a leftover leftward scroll marks the row as at its end.
            // It is the mirror image of the left fade.
            if (!isAtEnd) {
                Box(
                    modifier = Modifier
                        .zIndex(4f)
                        .align(Alignment.CenterEnd)
                        .width(44.dp)
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    MaterialTheme.TV2ColorScheme.baseNavigationBackground,
                                ),
                            ),
                        ),
                )
            }
        }

        // With seven tabs and two pages beyond the viewport, sitting on page 3 keeps pages 1
        // through 5 composed.
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = SCROLLABLE_TAB_ROW_BEYOND_BOUNDS_PAGE_COUNT,
        ) { page ->
            tabList[page].screen.invoke()
        }
    }

    // Same one-report-per-change collector as in FixedTabRow, so it fires for the initial page as
    // well.
    LaunchedEffect(state) {
        launch {
            snapshotFlow {
                state.currentPage
            }
                .collect { currentPage ->
                    // Report each page change only once
                    if (previousTabIndex != currentPage) {
                        previousTabIndex = currentPage
                        onTabSelected(currentPage, tabList[currentPage].title)
                    }
                }
        }
    }

    LaunchedEffect(selectedTabIndex) {
        // Index 0 sets isAtStart directly, so the left fade hides without waiting for a scroll
        // event. isAtEnd is not touched here.
        if (selectedTabIndex == 0) {
            isAtStart = true
        }
        state.scrollToPage(selectedTabIndex)
    }
}

/**
 * Replaces the full-width tab indicator with a bar as wide as the label, centred under the tab.
 * Both the width and the x offset animate over 250 ms with FastOutSlowIn easing, so switching tabs
 * slides and resizes the bar together. composed gives each use site its own animation state.
 */
fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    },
) {
    val tabWidthAnimation by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "current.tab.width",
    )

    // Offset is the tab's centre minus half the label width. For a tab spanning 100.dp to 220.dp
    // with an 80.dp label, ((100 + 220) - 80) / 2 = 120.dp, so the bar covers 120.dp to 200.dp,
    // centred on 160.dp.
    val indicatorOffsetAnimation by animateDpAsState(
        targetValue = ((currentTabPosition.left + currentTabPosition.right) - tabWidth) / 2,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "indicator.offset",
    )

    // fillMaxWidth followed by wrapContentSize(BottomStart) pins the bar to the bottom-left of the
    // indicator area. The offset is therefore measured from the row's left edge, the same origin
    // as TabPosition.left.
    this
        .fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffsetAnimation)
        .width(tabWidthAnimation)
}

/**
 * Three tabs, so the preview renders the fixed row with the second tab selected.
 */
@Preview
@Composable
private fun PreviewTabsView() {
    val tabList = listOf(
        Tab(title = "Section 1") {
            Text("Section 1 Screen")
        },
        Tab(title = "Section 2") {
            Text("Section 2 Screen")
        },
        Tab(title = "Section 3") {
            Text("Section 3 Screen")
        },
    )

    TabsView(
        selectedTabIndex = 1,
        onTabSelected = { _, _ ->
        },
        tabList = tabList,
    )
}

/**
 * Same three tabs as above, passing the sport brand colours to show the indicator and divider
 * overrides.
 */
@Preview
@Composable
private fun SportTabsView() {
    val tabList = listOf(
        Tab(title = "Section 1") {
            Text("Section 1 Screen")
        },
        Tab(title = "Section 2") {
            Text("Section 2 Screen")
        },
        Tab(title = "Section 3") {
            Text("Section 3 Screen")
        },
    )

    TabsView(
        selectedTabIndex = 1,
        onTabSelected = { _, _ ->
        },
        tabList = tabList,
        indicatorColor = MaterialTheme.TV2ColorScheme.brandsSportPrimary,
        dividerColor = MaterialTheme.TV2ColorScheme.brandsSportSecondary,
    )
}

/**
 * Seven tabs inside TV2NewsTheme exercise the scrollable row and its edge fades, starting on the
 * first tab.
 */
@Preview
@Composable
private fun PreviewTabsView2() {
    TV2NewsTheme {
        TabsView(
            selectedTabIndex = 0,
            onTabSelected = { index, title -> },
            tabList = listOf(
                Tab("Tab 1") { Text("Tab 1") },
                Tab("Tab 2") { Text("Tab 2") },
                Tab("Tab 3") { Text("Tab 3") },
                Tab("Tab 4") { Text("Tab 4") },
                Tab("Tab 5") { Text("Tab 5") },
                Tab("Tab 6") { Text("Tab 6") },
                Tab("Tab 7") { Text("Tab 7") },
            ),
        )
    }
}
