/*
 * Draws an article screen in Jetpack Compose from a view model whose state is collected with
 * lifecycle awareness. CoreArticleScreen reads that state, works out a background colour and an
 * optional chromeless "special" item, and packs the state, the view-model method references and
 * the host callbacks into one ArticleScreenState. That object goes down through ArticleContent and
 * ContentView. From there it reaches either SpecialArticleView or a LazyColumn that renders one
 * row per item. The author sheet, fullscreen video and image gallery are drawn over the content,
 * and lifecycle events are forwarded to the view model and the host.
 */
package dk.tv2.android.core.editorial.ui.article

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.util.data.AnalyticsData
import dk.tv2.android.core.analytics.adobe.AdobeWebEvent
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.intent.sendEmailIntent
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.designsystem.TV2ColorScheme
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.error.NoContentView
import dk.tv2.android.core.designsystem.custom.gallery.FullScreenImageGalleryView
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.designsystem.custom.composeColor
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxChromelessContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.entity.article.ArticleScreenState
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.ui.article.articleviews.SkeletonView
import dk.tv2.android.core.editorial.ui.article.articleviews.SpecialArticleView
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.ArticleAuthorBottomSheet
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.LiveBlogNewPostButton
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.topbar.ArticleTopBar
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.entity.PlayerConfiguration
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayer
import kotlinx.collections.immutable.ImmutableList

/**
 * Entry point for one article. The view model is obtained through hiltViewModelScoped, and its
 * factory builds it from articleId, pinnedViewId, navigationSource and contentType. The bookmark,
 * share, podcast and article-uuid callbacks are passed through to the host rather than handled
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoreArticleScreen(
    articleId: String,
    pinnedViewId: String,
    navigationSource: String,
    contentType: String,
    isDarkModeDisabled: Boolean,
    currentEpisode: PodcastEpisode,
    isBookmarkEnabled: Boolean,
    isShareEnabled: Boolean,
    isAppInDarkTheme: Boolean,
    onBack: () -> Unit,
    onPodcastEpisodePlayButtonClick: (PodcastEpisode) -> Unit,
    onPodcastEpisodeTitleClick: (PodcastEpisode) -> Unit,
    onBookmark: (Boolean, EditorialList) -> Unit,
    onBookmarkIconGloballyPositioned: (LayoutCoordinates) -> Unit,
    setCurrentArticleUuid: (String) -> Unit,
    articleViewModel: CoreArticleViewModel = hiltViewModelScoped<CoreArticleViewModel, CoreArticleViewModel.Companion.CoreArticleViewModelFactory> { factory ->
        factory.create(
            articleId = articleId,
            pinnedViewId = pinnedViewId,
            navigationSource = navigationSource,
            contentType = contentType,
        )
    },
) {

    val context = LocalContext.current
    // The activity is needed only so that sendEmailIntent can be bound as the onSendEmail callback
    // inside ArticleScreenState.
    val activity = context.findActivity()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen keeps showing the last received state in the meantime.
    val state by articleViewModel.state.collectAsStateWithLifecycle()

    // In dark theme this is always the theme's baseNavigationBackground. Otherwise the article
    // context's backgroundColor is used, falling back to the theme colour when the context is null
    // or composeColor yields null. For example, a light theme with no context loaded yet gives the
    // theme colour.
    val baseNavigationBackgroundColor =
        if (isAppInDarkTheme) MaterialTheme.TV2ColorScheme.baseNavigationBackground else state.context?.backgroundColor.composeColor
            ?: MaterialTheme.TV2ColorScheme.baseNavigationBackground

    // This is non-null only for SPECIAL content that contains an item whose viewType is
    // ChromelessEmbedArticle and which is also an EditorialToolboxChromelessContent. If the first
    // match is a different class, the cast yields null. A non-null value makes ContentView draw
    // the special view instead of the list.
    val specialViewItem: EditorialToolboxChromelessContent? = remember(state.items) {
        when (state.context?.contentType == ContentType.SPECIAL) {
            true -> state.items.firstOrNull {
                (it as? EditorialViewItem)?.viewType == EditorialViewItemType.ChromelessEmbedArticle
            } as? EditorialToolboxChromelessContent
            else -> null
        }
    }

    // This is rebuilt whenever the state or any of the host inputs change.
    // baseNavigationBackgroundColor comes only from state and isAppInDarkTheme, both of which are
    // keys, so it is never stale here. Bundling everything lets every child composable take a
    // single parameter.
    val screenState = remember(state, currentEpisode, isAppInDarkTheme, isDarkModeDisabled, pinnedViewId) {
        ArticleScreenState(
            authorDetailsState = state.authorDetailsState,
            backgroundColor = baseNavigationBackgroundColor,
            context = state.context,
            currentEpisode = currentEpisode,
            fullScreenVideo = state.fullscreenVideo,
            galleryImages = state.galleryImages,
            isAppInDarkTheme = isAppInDarkTheme,
            isDarkModeDisabled = isDarkModeDisabled,
            isError = state.isError,
            isFragmentAware = state.isFragmentAware,
            isFullScreenImageGalleryShown = state.isFullScreenImageGalleryShown,
            isLiveBlogWithNewItems = state.isLiveBlogWithNewItems,
            isLoading = state.isLoading,
            isLoadingPreviousLiveBlogItems = state.isLoadingPreviousLiveBlogItems,
            isNewsFeed = state.isNewsFeed,
            isScrolledPastFirstLiveBlogPost = state.isScrolledPastFirstLiveBlogPost,
            isTablet = state.isTablet,
            items = state.items,
            isCmpAccepted = state.isCmpAccepted,
            onAuthorLinkClick = articleViewModel::openAuthorBottomSheet,
            onCloseAuthorBottomSheet = articleViewModel::closeAuthorBottomSheet,
            onCloseFullScreenImageGallery = articleViewModel::onCloseFullScreenImageGallery,
            onCloseFullScreenVideoPlayer = articleViewModel::onCloseFullscreen,
            onElectionCountdownCTAButtonClick = articleViewModel::onElectionCountdownCTAButtonClick,
            onFirstVisibleItemIndexChanged = articleViewModel::onFirstVisibleItemIndexChanged,
            onGalleryImageSelected = articleViewModel::onGalleryImageSelected,
            onGallerySwipeLeft = articleViewModel::onGallerySwipeLeft,
            onGallerySwipeRight = articleViewModel::onGallerySwipeRight,
            onHTMLLinkClicked = articleViewModel::onHTMLLinkClicked,
            onLiveBlogUpdateWithNewItemsButtonClick = articleViewModel::onLiveBlogUpdateWithNewItemsButtonClick,
            onLoadPreviousLiveBlogItemsButtonClick = articleViewModel::onLoadNextLiveBlogItemsButtonClick,
            onOpenExternalLink = articleViewModel::onOpenExternalLink,
            onOpenFullScreenImageGallery = articleViewModel::onOpenFullScreenImageGallery,
            onPowerLinkClick = articleViewModel::onPowerLinkClick,
            onReelClick = articleViewModel::onReelClick,
            onReelEmbedClick = articleViewModel::onReelEmbedClick,
            onReloadClick = articleViewModel::onReloadClick,
            onSendEmail = activity::sendEmailIntent,
            onShortcutClick = articleViewModel::onOpenDeepLink,
            onTeaserClick = articleViewModel::onTeaserClick,
            onViewItemEventWidgetButtonClick = articleViewModel::onViewItemEventWidgetClick,
            onPodcastEpisodePlayButtonClick = onPodcastEpisodePlayButtonClick,
            onPodcastEpisodeTitleClick = onPodcastEpisodeTitleClick,
            onArticleLabelClick = articleViewModel::onArticleLabelClick,
            takeoverAdUiState = state.takeoverAdUiState,
            specialViewItem = specialViewItem,
            pinnedViewId = pinnedViewId,
            selectedGalleryImageIndex = state.selectedGalleryImageIndex,
        )
    }

    // Because enabled is false, this handler does not intercept the system back press. onBack is
    // called from the top bar's back action.
    BackHandler(false, onBack)

    // Zero content window insets mean the Scaffold adds no system bar padding, so paddingValues
    // reflects only the top bar. The bookmark and share icons appear only when both the host flag
    // and the state flag are true. A bookmark tap wraps the current items and context in an
    // EditorialList with a null second argument.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            ArticleTopBar(
                isBookmarkShown = isBookmarkEnabled && state.isBookmarkShown,
                isBookmarked = state.isBookmarked,
                isShareShown = isShareEnabled && state.isShareShown,
                onBack = onBack,
                onBookmark = { isBookmarked ->
                    onBookmark(isBookmarked, EditorialList(state.items, null, state.context))
                },
                onBookmarkIconGloballyPositioned = onBookmarkIconGloballyPositioned,
                onShare = articleViewModel::onShareClick,
                showReadAloud = state.readAloud.isAvailable,
                readAloudIsPlaying = state.readAloud.isPlaying,
                readAloudIsLoading = state.readAloud.isLoading,
                onReadAloudClick = { articleViewModel.toggleReadAloud() },
            )
        }, contentWindowInsets = WindowInsets(0.dp),
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .padding(
                    start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current)
                )
                .fillMaxSize(),
            color = MaterialTheme.TV2ColorScheme.background
        ) {
            // The Surface applies start, top and end padding but no bottom padding, so the content
            // can reach the bottom edge.
            ArticleContent(
                state = screenState
            )
        }
    }

    // Events are observed only when state.isFragmentAware allows it. ON_STOP, not ON_PAUSE, is the
    // event that calls the view model's onPause, and any other event is ignored.
    ComposableLifecycle(state.isFragmentAware) { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // This reports whatever uuid the state holds at ON_CREATE. If the article has not
                // loaded by then, the reported value is the state's initial uuid.
                setCurrentArticleUuid(state.uuid)
            }

            Lifecycle.Event.ON_RESUME -> {
                articleViewModel.onResume()
            }

            Lifecycle.Event.ON_STOP -> {
                articleViewModel.onPause()
            }

            else -> Unit
        }
    }
}

/**
 * The Box draws the main content first and the overlays after it, so the author sheet, video
 * player and gallery sit on top of the article. The outer Box uses a fresh Modifier, and the
 * caller's modifier is handed to the children only.
 */
@Composable
private fun ArticleContent(
    state: ArticleScreenState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Loading takes priority over everything else. An error, or an empty item list without an
        // error, falls through to NoContentView with the reload callback. For example, isLoading
        // false, isError false and an empty items list shows NoContentView.
        when {
            state.isLoading -> SkeletonView(modifier)
            !state.isError && state.items.isNotEmpty() ->
                ContentView(state, modifier)

            else -> NoContentView(modifier, state.onReloadClick)
        }

        // The sheet is always composed here, and its visibility is left to authorDetailsState. The
        // email and link lambdas simply forward to the callbacks in ArticleScreenState.
        ArticleAuthorBottomSheet(
            authorDetailsState = state.authorDetailsState,
            onDismiss = state.onCloseAuthorBottomSheet,
            onEditorialTeaserClick = state.onTeaserClick,
            onSendEmail = { email -> state.onSendEmail(email) },
            onOpenExternalLink = { url -> state.onOpenExternalLink(url) },
        )

        // Shown only while the state holds a fullscreen video; closing it calls the view model's
        // onCloseFullscreen.
        FullScreenArticleVideoPlayer(state.fullScreenVideo, state.onCloseFullScreenVideoPlayer)

        FullScreenImageGalleryView(
            isShown = state.isFullScreenImageGalleryShown,
            galleryImages = state.galleryImages,
            selectedPosition = state.selectedGalleryImageIndex,
            onGalleryImageSelected = state.onGalleryImageSelected,
            onGallerySwipeLeft = state.onGallerySwipeLeft,
            onGallerySwipeRight = state.onGallerySwipeRight,
            onCloseFullScreenImageGallery = state.onCloseFullScreenImageGallery,
            modifier = modifier
        )
    }
}

@Composable
private fun FullScreenArticleVideoPlayer(
    fullScreenVideo: CoreVideo?,
    onCloseFullscreen: () -> Unit = {},
) {
    // When there is no video, nothing is composed and no player is created.
    fullScreenVideo ?: return

    // Every video shown from this screen gets snapshots enabled, live mode and fullscreen mode,
    // whatever the video itself is.
    CoreVideoPlayer(
        video = fullScreenVideo, playerConfiguration = PlayerConfiguration(
            snapShotEnabled = true, isLive = true, isFullscreen = true
        ), onCloseFullscreen = onCloseFullscreen
    )
}

@Composable
private fun ContentView(
    state: ArticleScreenState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {

        // The special item takes priority. let returns the Unit result of SpecialArticleView,
        // which is non-null, so the list is drawn only when specialViewItem is null.
        state.specialViewItem?.let {
            // Adobe events coming from the embedded content are routed to onAdobeWebEvent at the
            // bottom of this file, which posts them to analytics.
            SpecialArticleView(
                viewItem = it,
                onLinkClicked = state.onHTMLLinkClicked,
                onAdobeEvent = ::onAdobeWebEvent
            )
        } ?: ContentArticleListView(state)
    }
}

/**
 * This draws the live-blog "new posts" button over the article list. It also starts two effects
 * that connect the list's scroll position to the view model.
 */
@Composable
private fun ContentArticleListView(state: ArticleScreenState) {
    // The same LazyListState drives the LazyColumn, the scroll-to-top effect and the
    // first-visible-index reporting, so all three see one scroll position.
    val lazyListState = rememberLazyListState()
    val articleList = remember(state.items) { state.items }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex 3 keeps the button above the LazyColumn drawn after it in the Box. It is pinned
        // to the top centre with 36dp of top padding.
        LiveBlogNewPostButton(
            isShown = state.isLiveBlogWithNewItems,
            onButtonClick = state.onLiveBlogUpdateWithNewItemsButtonClick,
            modifier = Modifier
                .zIndex(3f)
                .padding(top = 36.dp)
                .align(Alignment.TopCenter)
        )

        ContentArticleListLazyColumnView(articleList, state, lazyListState)
    }

    // Scroll back to the top when new live blog posts arrive
    LaunchedEffect(state.isLiveBlogWithNewItems) {
        // The effect restarts each time the flag changes and does nothing when the flag turns
        // false. The flag itself is not reset here.
        if (!state.isLiveBlogWithNewItems) return@LaunchedEffect
        lazyListState.animateScrollToItem(0)
    }

    // The view model learns when the list is scrolled past the first live blog post
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when firstVisibleItemIndex actually changes, so scrolling within
        // the same first item sends no updates. Collection lasts as long as this lazyListState is
        // remembered.
        snapshotFlow { lazyListState.firstVisibleItemIndex }.collect { state.onFirstVisibleItemIndexChanged(it) }
    }
}

@Composable
private fun ContentArticleListLazyColumnView(
    articleList: ImmutableList<ViewItem>,
    state: ArticleScreenState,
    lazyListState: LazyListState
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState
    ) {
        // Item keys come from uuid, and LazyColumn requires those keys to be unique within the
        // list. Stable keys keep each row's remembered state attached to its item when the list
        // changes.
        items(articleList, key = { it.uuid }) { viewItem ->
            ArticleListItem(
                state = state,
                viewItem = viewItem,
                lazyListState = lazyListState,
                shouldApplyBackgroundColor = shouldApplyBackgroundColor(viewItem),
            )
        }
    }
}

/**
 * One row of the article: the item as StructuredContentArticleView draws it, on the article's
 * background colour unless [shouldApplyBackgroundColor] is false.
 */
@Composable
private fun ArticleListItem(
    state: ArticleScreenState,
    viewItem: ViewItem,
    lazyListState: LazyListState,
    shouldApplyBackgroundColor: Boolean,
) {
    // The background is added through then(), so only the colour modifier differs between ads and
    // other items. The width and layout stay the same for both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (shouldApplyBackgroundColor) Modifier.background(state.backgroundColor) else Modifier),
    ) {
        // Each row receives the whole screen state and the shared list state, not just its own
        // item.
        StructuredContentArticleView(
            view = viewItem,
            state = state,
            lazyListState = lazyListState,
        )
    }
}

// Ads are drawn without the article background color
private fun shouldApplyBackgroundColor(viewItem: ViewItem): Boolean {
    // The choice depends only on the runtime class of the item: EditorialAdView returns false and
    // every other ViewItem returns true.
    return when (viewItem) {
        is EditorialAdView -> false
        else -> true
    }
}

/**
 * A public top-level function, so SpecialArticleView can take it as a plain function reference.
 */
fun onAdobeWebEvent(json: String) {
    // A new Gson instance is created on each call. Malformed JSON makes fromJson throw, and
    // nothing catches that here.
    val adobeWebEvent = Gson().fromJson(json, AdobeWebEvent::class.java)
    // If Analytics.shared is null, the safe call skips posting. Only the event's eventId is sent,
    // as the adobeWebEventPayload of a webAdobeEvent analytic.
    Analytics.shared?.post(
        analytic = Analytic.webAdobeEvent,
        data = AnalyticsData(adobeWebEventPayload = adobeWebEvent.eventId)
    )
}
