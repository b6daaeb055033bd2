/*
 * Shows a full-screen vertical feed of short videos that share one player. The view model's state
 * is collected once and handed down; each user action goes back to the view model as a callback.
 * Lifecycle events drive the player through resume, pause and stop, and it is released when the
 * screen leaves composition. The content layer puts a back button, a play/pause indicator and a
 * crossfading poster over a VerticalPager. Each page uses a ConstraintLayout to stack an ad
 * countdown strip, the player view, a seek bar, an info box and share and mute buttons.
 */
package dk.tv2.android.core.ui.reellist

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.google.ads.interactivemedia.v3.api.AdEvent
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.util.NavigationSource
import dk.tv2.android.core.common.R as CommonR
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.datetime.getTeaserTimestamp
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.configureSystemUi
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListState
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel
import dk.tv2.android.core.editorial.ui.reellist.composables.AnimatableButtonState
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListIconButton
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListInfoBox
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListInfoBoxTokens
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListPlayPauseButton
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListPosterView
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListVideoPlayerView
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.ui.composables.CoreVideoProgressBar
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import kotlin.time.Duration
import kotlinx.coroutines.launch

/**
 * Entry point that connects the view model, back handling, analytics and the lifecycle to the
 * stateless content. The reel view model is keyed by reelId, so a different reelId gets its own
 * instance. Its factory receives the optional preloaded reel, the id and the data context. The
 * navigation view model is scoped to the activity, so home navigation goes through the
 * activity-wide instance.
 */
@Composable
fun CoreReelListScreen(
    appIdentifier: AppIdentifier,
    navigationSource: String,
    popBackStack: () -> Unit,
    modifier: Modifier = Modifier,
    reelId: String? = null,
    reel: CoreVideo? = null,
    dataContext: String? = null,
    coreNavigationViewModel: CoreNavigationViewModel = hiltViewModel(LocalContext.current.findActivity()),
    viewModel: CoreReelListViewModel =
        hiltViewModel<CoreReelListViewModel, CoreReelListViewModel.Companion.CoreReelListViewModelFactory>(
            key = reelId,
        ) { factory ->
            factory.create(reel, reelId, dataContext)
        },
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen does not process state updates in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val activity = LocalContext.current.findActivity()

    // Posts the screen analytic on every resume, not only the first composition. If
    // Analytics.shared is null, nothing is posted.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        Analytics.shared?.post(Analytic.reelsScreen)
    }
    // Both the system back gesture and the on-screen chevron go through onBack, so the two always
    // behave the same.
    BackHandler {
        onBack(navigationSource, coreNavigationViewModel, popBackStack)
    }
    TV2AppTheme(appIdentifier, UiMode.DARK) {
        Surface(
            modifier = modifier,
            color = TV2Colors.MIDNIGHT,
        ) {
            CoreReelListScreenContent(
                state = state,
                onPageSelected = viewModel::onPageSelected,
                onProgressBarValueChangeFinished = viewModel::onProgressBarValueChangeFinished,
                onShowMoreButtonClick = viewModel::onExpandInfoBox,
                onBackButtonClick = {
                    onBack(navigationSource, coreNavigationViewModel, popBackStack)
                },
                onToggleMute = viewModel::onPlayerToggleMute,
                onShareClick = viewModel::onShareClick,
                onPlayerSingleTap = viewModel::onPlayerSingleTap,
                onPlayerWithAdsLoaderCreated = viewModel::onPlayerWithAdsLoaderCreated,
                onCTAButtonClick = viewModel::onCTAButtonClick,
                onMinimizeInfoBox = viewModel::onMinimizeInfoBox,
                onAdEvent = viewModel::onAdEvent,
            )
        }
    }
    // Playback follows the host lifecycle. On resume the system UI is configured before playback
    // resumes. Pause and stop are forwarded as separate calls, and neither one releases the
    // player.
    ComposableLifecycle(
        fragmentAware = appIdentifier != AppIdentifier.WEATHER,
        onEvent = { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    configureSystemUi(activity.window, true)
                    viewModel.onPlayerResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.onPlayerPause()
                }

                Lifecycle.Event.ON_STOP -> {
                    viewModel.onPlayerStop()
                }

                else -> Unit
            }
        },
    )
    // Keyed on Unit, so this effect is set up once and disposed only when the screen leaves
    // composition. That is the one place the player is released.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onPlayerRelease()
        }
    }
}

/**
 * If the navigation source equals the string produced by
 * NavigationSource.Undefined.getSource(NavigationSource.Video), back sends NavigateToHome instead
 * of popping the back stack. Any other source simply pops.
 */
@Suppress("KotlinConstantConditions")
private fun onBack(navigationSource: String, model: CoreNavigationViewModel, popBackStack: () -> Unit) {
    if (navigationSource == NavigationSource.Undefined.getSource(NavigationSource.Video)) {
        model.onEvent(CoreNavigationState.NavigateToHome)
    } else {
        popBackStack()
    }
}

/**
 * Stateless layout: everything it shows comes from state, and every interaction goes out through
 * the callbacks. Screen size decides between a phone layout and a tablet layout.
 */
@Suppress("MagicNumber")
@Composable
private fun CoreReelListScreenContent(
    state: CoreReelListState,
    onPageSelected: (index: Int, videoId: String) -> Unit,
    onProgressBarValueChangeFinished: (Float) -> Unit,
    onShowMoreButtonClick: () -> Unit,
    onBackButtonClick: () -> Unit,
    onToggleMute: () -> Unit,
    onShareClick: () -> Unit,
    onPlayerSingleTap: suspend () -> Boolean,
    onPlayerWithAdsLoaderCreated: (
        exoPlayer: ExoPlayer,
        adsLoader: ImaAdsLoader,
        mediaSourceFactory: DefaultMediaSourceFactory,
    ) -> Unit,
    onCTAButtonClick: () -> Unit,
    onMinimizeInfoBox: () -> Unit,
    onAdEvent: (AdEvent) -> Unit,
) {
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Any device whose current width is at least 600dp gets the tablet layout. A large phone in
    // landscape can cross this threshold too.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val coroutineScope = rememberCoroutineScope()
    // Remembered so that the play/pause overlay animation survives recompositions caused by state
    // changes.
    val buttonState = remember { AnimatableButtonState() }
    // The page count is read through a lambda, so the pager follows the current size of
    // state.reels when the list grows.
    val pagerState = rememberPagerState(pageCount = { state.reels.size })
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // zIndex 2 keeps the back button above the pager. The top status-bar inset keeps it out
        // from under the system bar.
        CoreReelListIconButton(
            iconRes = CommonR.drawable.chevron_left,
            onClick = onBackButtonClick,
            modifier = Modifier
                .zIndex(2f)
                .padding(start = 12.dp, top = 16.dp)
                .windowInsetsPadding(WindowInsets.statusBars.only(WindowInsetsSides.Top)),
            contentDescription = "Back",
        )

        CoreReelListPlayPauseButton(
            isPlaying = state.isPlaying,
            state = buttonState,
            modifier = Modifier
                .zIndex(2f)
                .align(Alignment.Center),
        )

        // Crossfade animates when currentPoster changes. The poster is shown in landscape on every
        // device, but in portrait only on tablets.
        Crossfade(targetState = state.currentPoster) { poster ->
            CoreReelListPosterView(
                showOnPortrait = isTablet,
                showOnLandscape = true,
                source = poster,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // Tablets get fixed-height pages so that neighbours peek in. For example, a 1000dp-high
        // portrait tablet gives 875dp pages, and an 800dp-high landscape tablet gives 600dp pages.
        // Phones fill the whole viewport.
        val pageSize = when {
            isTablet && isPortrait -> PageSize.Fixed(screenHeight * 0.875f)
            isTablet -> PageSize.Fixed(screenHeight * 0.75f)
            else -> PageSize.Fill
        }
        val pageSpacing = if (isTablet) 32.dp else 0.dp
        // Pages are keyed by videoId, so each page's remembered state follows its video if the
        // list changes. The pager does not allow duplicate keys, so videoIds must be unique.
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            pageSize = pageSize,
            pageSpacing = pageSpacing,
            userScrollEnabled = state.userScrollEnabled,
            key = { page -> state.reels[page].videoId },
        ) { page: Int ->
            ReelListVerticalPagerItem(
                index = page,
                state = state,
                onAdEvent = onAdEvent,
                onCTAButtonClick = onCTAButtonClick,
                onShowMoreButtonClick = onShowMoreButtonClick,
                onShowLessButtonClick = onMinimizeInfoBox,
                onPlayerWithAdsLoaderCreated = onPlayerWithAdsLoaderCreated,
                onProgressBarValueChangeFinished = onProgressBarValueChangeFinished,
                onShareClick = onShareClick,
                onMuteClick = onToggleMute,
                onPlayerSingleTap = {
                    coroutineScope.launch {
                        // The view model decides whether the tap toggles playback. Only when it
                        // returns true does the overlay animate to 1f. The coroutine uses the
                        // composition scope, so it is cancelled if the content leaves composition.
                        if (onPlayerSingleTap()) {
                            buttonState.animateTo(1f)
                        }
                    }
                },
            )
        }
    }
    // snapshotFlow emits the starting page and then each new settled page index. That reports the
    // first video as well as later swipes. The videoId argument is always empty here, so only the
    // index carries information.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageSelected(page, "")
        }
    }
}

/**
 * Renders one reel page. Several parts check index against state.currentIndex because the player
 * and the ad state are shared by all pages.
 */
@Suppress("MagicNumber", "LongMethod")
@Composable
private fun ReelListVerticalPagerItem(
    index: Int,
    state: CoreReelListState,
    onAdEvent: (AdEvent) -> Unit,
    onCTAButtonClick: () -> Unit,
    onMuteClick: () -> Unit,
    onPlayerSingleTap: () -> Unit,
    onPlayerWithAdsLoaderCreated: (
        exoPlayer: ExoPlayer,
        adsLoader: ImaAdsLoader,
        mediaSourceFactory: DefaultMediaSourceFactory,
    ) -> Unit,
    onProgressBarValueChangeFinished: (Float) -> Unit,
    onShareClick: () -> Unit,
    onShowLessButtonClick: () -> Unit,
    onShowMoreButtonClick: () -> Unit,
) {
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    // index comes from the pager, whose count is reels.size, so it stays within the list as long
    // as the list does not shrink between frames.
    val video = state.reels[index]
    val infoBoxTransitionState = remember { MutableTransitionState(initialState = true) }
    // Starts visible, and its target is updated on every recomposition. While an ad plays, the
    // info box slides away on every page, not only the current one.
    infoBoxTransitionState.targetState = !state.isPlayingAd
    val adProgressBoxTransitionState = remember { MutableTransitionState(initialState = false) }
    // The ad countdown starts hidden and appears only on the page in view, and only while an ad
    // plays.
    adProgressBoxTransitionState.targetState = state.isPlayingAd && index == state.currentIndex
    // Phones use the full width. Tablets use a fixed 575dp-wide column, centred by the pager's
    // page layout.
    val infoBoxModifier = Modifier
        .fillMaxHeight()
        .then(if (!isTablet) Modifier.fillMaxWidth() else Modifier)
        .then(if (isTablet) Modifier.width(575.dp) else Modifier)
    ConstraintLayout(
        modifier = infoBoxModifier,
    ) {
        val (adProgressBoxContainer, playerView, infoBox, progressBar, rightControlsColumn) = createRefs()
        // While an ad plays, this container becomes a 24dp midnight strip at the top. The player
        // is pushed down by the same 24dp, so the strip does not cover the video.
        Box(
            modifier = Modifier
                .zIndex(1f)
                .then(
                    if (state.isPlayingAd) {
                        Modifier
                            .height(24.dp)
                            .background(TV2Colors.MIDNIGHT)
                    } else {
                        Modifier
                    },
                )
                .constrainAs(adProgressBoxContainer) {
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The enter slide starts at offset 0, so the countdown appears without moving. On exit
            // it slides down by its own height.
            AnimatedVisibility(
                visibleState = adProgressBoxTransitionState,
                modifier = Modifier
                    .zIndex(3f)
                    .height(24.dp),
                enter = slideInVertically { 0 },
                exit = slideOutVertically { it },
            ) {
                CoreReelListAdProgressBar(
                    durationUntilAdEnd = state.durationUntilAdEnd,
                    progressRatio = state.progressRatio,
                )
            }
        }
        // Every page gets the same player instance. isInView marks the one page that should
        // actually attach and play it.
        CoreReelListVideoPlayerView(
            error = video.error,
            isInView = index == state.currentIndex,
            isLoading = state.isLoading,
            isPlayingAds = state.isPlayingAd,
            isPosterShown = video.isPosterShown,
            player = state.player,
            poster = video.poster,
            onAdEvent = onAdEvent,
            onPlayerSingleTap = onPlayerSingleTap,
            onPlayerWithAdsLoaderCreated = onPlayerWithAdsLoaderCreated,
            modifier = Modifier
                .constrainAs(playerView) {
                    top.linkTo(parent.top)
                }
                .then(
                    if (state.isPlayingAd) {
                        Modifier.padding(top = 24.dp)
                    } else {
                        Modifier
                    },
                ),
        )
        // Shown only once the info box has fully settled visible, meaning both target and current
        // are true, and only when the video has no error. It is therefore hidden during the slide
        // animations and during ads.
        CoreVideoProgressBarWithGradientView(
            progressRatio = state.progressRatio,
            onProgressBarValueChangeFinished = onProgressBarValueChangeFinished,
            modifier = Modifier
                .zIndex(2f)
                .constrainAs(progressBar) {
                    bottom.linkTo(infoBox.top)
                },
            isShown = infoBoxTransitionState.targetState && infoBoxTransitionState.currentState &&
                video.error == null,
        )
        Box(
            modifier = Modifier
                .constrainAs(infoBox) {
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // Slides up from its own height below when ads end, and back down when an ad starts.
            AnimatedVisibility(
                visibleState = infoBoxTransitionState,
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                CoreReelListInfoBox(
                    isExpanded = video.isInfoBoxExpanded,
                    teaserLabel = video.label,
                    timestamp = video.date?.getTeaserTimestamp(),
                    description = video.description,
                    ctaText = if (!video.deeplink.isNullOrBlank()) video.buttonTitle ?: "Læs mere her" else null,
                    onCTAButtonClick = onCTAButtonClick,
                    onShowMoreButtonClick = onShowMoreButtonClick,
                    onShowLessButtonClick = onShowLessButtonClick,
                    modifier = Modifier.zIndex(1f),
                )
            }
            // The spacer keeps this box at least MinHeight tall even while the info box is hidden.
            // That stops the seek bar and side controls, which are anchored to its top, from
            // dropping to the bottom edge.
            Spacer(Modifier.height(CoreReelListInfoBoxTokens.MinHeight))
        }
        // The bottom is anchored to the top of the info box and the end to the player's end edge,
        // so the controls sit at the lower right of the video area.
        Column(
            modifier = Modifier
                .zIndex(2f)
                .constrainAs(rightControlsColumn) {
                    bottom.linkTo(infoBox.top)
                    end.linkTo(playerView.end)
                },
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Sharing is enabled with the same settled-visible check as the seek bar, so it is
            // disabled during ads and mid-animation.
            CoreReelListIconButton(
                iconRes = R.drawable.paper_plane,
                onClick = onShareClick,
                enabled = infoBoxTransitionState.targetState && infoBoxTransitionState.currentState,
                subtitle = stringResource(R.string.reel_list_share_button_subtitle),
            )
            val soundActionIconId =
                if (state.isMuted) R.drawable.sound_x else R.drawable.sound_3
            CoreReelListIconButton(
                iconRes = soundActionIconId,
                onClick = onMuteClick,
                subtitle = stringResource(R.string.reel_list_sound_button_subtitle),
            )
        }
    }
}

/**
 * Grey 24dp strip with a darker fill whose width is progressRatio of the full width. Over it sits
 * a label that adds a skip countdown while time remains.
 */
@Composable
private fun CoreReelListAdProgressBar(
    durationUntilAdEnd: Duration,
    progressRatio: Float,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(TV2Colors.NEUTRAL_500)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // When the remaining time is zero or negative, neither the fill nor the countdown is
        // drawn, and only the title text remains. progressRatio is used as a width fraction, so it
        // is expected to lie between 0 and 1.
        if (durationUntilAdEnd.isPositive()) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .height(24.dp)
                    .fillMaxWidth(progressRatio)
                    .background(TV2Colors.NEUTRAL_800),
            )
        }

        TV2Text(
            text = buildString {
                append(stringResource(CommonR.string.reel_list_ad_progress_bar_title))
                if (durationUntilAdEnd.isPositive()) {
                    append(stringResource(CommonR.string.reel_list_ad_progress_bar_skip_text))
                    // inWholeSeconds truncates. For example, 7.8 seconds remaining shows as 7, and
                    // 0.4 seconds shows as 0 because the duration is still positive.
                    append(durationUntilAdEnd.inWholeSeconds.toString())
                }
            },
            style = TV2TextStyle.Body(fontSize = FontSize.SmallX),
            modifier = Modifier
                .zIndex(3f)
                .align(Alignment.Center),
        )
    }
}

/**
 * Seek bar placed on a 64dp gradient that darkens toward the bottom, so the bar stays readable
 * over bright video.
 */
@Suppress("MagicNumber")
@Composable
internal fun CoreVideoProgressBarWithGradientView(
    progressRatio: Float,
    onProgressBarValueChangeFinished: (Float) -> Unit,
    modifier: Modifier = Modifier,
    isShown: Boolean = true,
) {
    // Returns before emitting anything, so when hidden it takes no layout space at all, rather
    // than only being transparent.
    if (!isShown) {
        return
    }
    // The gradient runs from fully transparent at the top to the dark midnight tint at the bottom,
    // where the bar is aligned.
    val brush = Brush.verticalGradient(
        0f to TV2Colors.TRANSPARENT,
        1f to TV2Colors.MIDNIGHT_OPACITY_800,
    )
    Box(
        modifier = Modifier
            .height(64.dp)
            .background(brush = brush)
            .then(modifier),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The drag result goes straight to the callback when the user finishes. The bar's position
        // always comes from progressRatio in state.
        CoreVideoProgressBar(
            progress = progressRatio,
            onChangeFinish = onProgressBarValueChangeFinished,
        )
    }
}
