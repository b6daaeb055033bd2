/*
 * Loads one article or live blog, normalizes its view items and publishes a single screen state
 * for the UI. On creation it starts TextToSpeech setup, watches the locally stored copy of the
 * article for bookmark flags, fetches the content and then starts a once-a-minute live-blog
 * refresh. The public state merges the private _state with resolve bridge, podcast bridge and
 * takeover ad UI flows, so navigation, audio and ad changes reach the UI without being copied into
 * _state. UI events either go to the resolve bridge for navigation or update gallery, author,
 * bookmark and live-blog fields in _state. Read-aloud synthesizes the article text into cached WAV
 * chunks, joins them into one media source under a mutex, and plays it through the inherited audio
 * player and the podcast bridge.
 */
package dk.tv2.android.core.editorial.ui.article

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.MediaSource
import com.google.android.gms.ads.LoadAdError
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.domain.usecase.AdUseCase
import dk.tv2.android.core.ad.ui.nativead.TakeoverAdStrategy
import dk.tv2.android.core.ad.ui.nativead.takeoverAdUiState
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.util.data.AnalyticsData
import dk.tv2.android.core.common.kotlin.buildPersistentList
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.common.ticker.Ticker
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.custom.gallery.GalleryImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.BeforeAfterEmbedArticleContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Chartbeat.Companion.getChartbeatData
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialImageEmbedContent.Companion.toGalleryImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialMetaContent.Companion.articleData
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialMetaContent.Companion.shareData
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialPowerlinkContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialReelEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStaticImageContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialStaticImageContent.Companion.toGalleryImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialToolboxAnalysis
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialVideoContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GalleryImageEmbedContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GalleryImageEmbedContent.Companion.toGalleryImage
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogAnswerContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogNextContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogPostContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogQuestionContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.NewsFeedTopViewContent
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ViewItemEventWidget
import dk.tv2.android.core.editorial.domain.entity.article.AuthorDetailsModel
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository
import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository
import dk.tv2.android.core.editorial.ui.article.util.fallback.shouldFallback
import dk.tv2.android.core.editorial.ui.article.util.liveblog.CoreLiveBlogHandler
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerEvent
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@HiltViewModel(assistedFactory = CoreArticleViewModel.Companion.CoreArticleViewModelFactory::class)
class CoreArticleViewModel @AssistedInject constructor(

    playbackServiceHandler: FreeAudioPlaybackServiceHandler,
    @Assisted("articleId") private val articleId: String,
    @Assisted("pinnedViewId") private val pinnedViewId: String,
    @Assisted("navigationSource") private val navigationSource: String,
    @Assisted("contentType") private val contentType: String,

    @ApplicationContext private val applicationContext: Context,
    private val appEnvironment: AppEnvironment,
    private val articleRepository: ArticleRepository,
    private val liveBlogHandler: CoreLiveBlogHandler,
    private val podcastBridge: CorePodcastBridge,
    private val resolveBridge: CoreResolveBridge,
    private val resolveRepository: ResolveRepository,
    private val adUseCase: AdUseCase,

    ) : FreeAudioPlayerViewModel(playbackServiceHandler) {

    /**
     * Cleared the first time onIsVisibleChangedUpdate sees the article become visible.
     */
    private var isFirstAppearance = true
    /**
     * Position in the current items of the first LiveBlogPostContent, or -1 when there is none. It
     * is recomputed every time items are replaced, and onFirstVisibleItemIndexChanged compares the
     * scroll position against it.
     */
    private var firstLiveBlogPostIndex = -1
    /**
     * Set by onPause, so onResume only re-reports visibility and re-tracks the article after a
     * real pause, not on the first resume.
     */
    private var wasPaused = false
    /**
     * Last consent value seen on the resolve bridge state, updated as a side effect inside the
     * combine lambda below.
     */
    private var isCmpAccepted: Boolean? = null

    /**
     * Drives the periodic live-blog refresh started in monitorLiveBlogUpdates and is cancelled in
     * onCleared.
     */
    private val liveBlogTicker = Ticker()

    private val resolvedBridgeState = resolveBridge.state

    /**
     * Mirrors adManagerStrategy so that takeoverAdUiState reacts when the strategy is replaced or
     * cleared.
     */
    private val adManagerStrategyFlow = MutableStateFlow<TakeoverAdStrategy?>(null)
    /**
     * Always assign through this property: the setter keeps the backing field and the flow in
     * step, including when it is set to null.
     */
    private var adManagerStrategy: TakeoverAdStrategy? = null
        set(value) {
            field = value
            adManagerStrategyFlow.value = value
        }
    private val podcastBridgeState = podcastBridge.state

    private val takeoverAdUiState = adManagerStrategyFlow.takeoverAdUiState()

    /**
     * Private mutable state that every method of this class writes to. isFragmentAware is false
     * only for the WEATHER and SPORT app identifiers.
     */
    private val _state = MutableStateFlow(
        value = CoreArticleState(
            isFragmentAware = appEnvironment.appIdentifier !in listOf(
                AppIdentifier.WEATHER,
                AppIdentifier.SPORT
            ),
            isTablet = appEnvironment.isTablet,
            isCmpAccepted = appEnvironment.isCmpAccepted
        ),
    )

    /**
     * Recomputed whenever any of the four flows emits. fullscreenVideo and takeoverAdUiState are
     * always taken from the bridge and ad flows rather than from _state. WhileSubscribed(5_000)
     * keeps the upstream running for five seconds after the last collector leaves, and until the
     * first combined value arrives, collectors see the raw _state value.
     */
    val state = combine(
        flow = resolvedBridgeState,
        flow2 = podcastBridgeState,
        flow3 = _state,
        flow4 = takeoverAdUiState,
    ) { resolvedState, podcastBridgeState, coreArticleState, adState ->
        if (resolvedState.isConsentGiven != isCmpAccepted) {
            isCmpAccepted = resolvedState.isConsentGiven
        }

        // isPlaying is true only when the podcast bridge is in read-aloud mode, that mode belongs
        // to this article, and audio is playing. For example, if article A is being read aloud
        // while article B is on screen, B's readAloud.isPlaying stays false.
        return@combine coreArticleState.copy(
            fullscreenVideo = resolvedState.fullscreenVideo,
            takeoverAdUiState = adState,
            readAloud = coreArticleState.readAloud.copy(
                isPlaying = podcastBridgeState.isReadAloud
                        && podcastBridgeState.readAloudArticleId == articleId
                        && podcastBridgeState.isAudioPlaying,
            )
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = _state.value
        )

    /**
     * Created in onCreated only when readAloudFeatureOn is set, and shut down and cleared in
     * onCleared.
     */
    private var ttsInstance: TextToSpeech? = null
    /**
     * Lets the wait loop in prepareReadAloud stop if engine setup failed, instead of polling
     * forever.
     */
    private var ttsInitFailed: Boolean = false
    /**
     * One entry per text chunk, in chunk order. It is rebuilt on every prepareReadAloud run.
     */
    private val readAloudParts = mutableListOf<ReadAloudPart>()
    /**
     * Built read-aloud source. While it is non-null, toggleReadAloud skips preparation and plays
     * it directly.
     */
    private var readAloudMediaSource: MediaSource? = null
    /**
     * Serializes prepareReadAloud so that quick repeated taps do not synthesize the same chunks
     * twice.
     */
    private val readAloudPrepareMutex = Mutex()
    private val readAloudFeatureOn: Boolean = true // change this to turn off voice-over
    /**
     * Written by the TextToSpeech init callback and read by the polling loop in prepareReadAloud,
     * which runs on a different thread.
     */
    @Volatile
    private var ttsReady = false

    init {
        // Called from init, so loading starts as soon as the view model is constructed.
        onCreated()
    }

    private fun onCreated() {
        // Registers this article as the visible one on the podcast bridge before any visibility
        // event arrives.
        podcastBridge.currentVisibleArticleId = articleId

        if (readAloudFeatureOn) {
            // Engine setup is asynchronous. The callback sets exactly one of ttsReady or
            // ttsInitFailed, depending on the status it receives.
            ttsInstance = TextToSpeech(applicationContext) { status: Int ->
                if (status == TextToSpeech.SUCCESS) {
                    Timber.tag("TTS").d("TTS Ready")
                    ttsReady = true
                } else {
                    Timber.tag("TTS").w("TTS init failed with status: $status")
                    ttsInitFailed = true
                }
            }
        }

        // Bookmark observation and the content fetch run as separate coroutines with no fixed
        // completion order. Both call updateBookmarkState, so whichever finishes last decides the
        // bookmark flags.
        observeBookmarkedArticleFromDatabase()
        fetchArticleContentFromAppservice()
    }

    override fun onCleared() {
        // Clears the visible id only if it still points at this article, so an id already claimed
        // by another article screen is left alone.
        if (podcastBridge.currentVisibleArticleId == articleId) {
            podcastBridge.currentVisibleArticleId = ""
        }

        // Resets _state to a fresh default before the ad strategy, ticker and TTS engine are
        // released and the superclass is cleared.
        _state.update {
            CoreArticleState(
                isFragmentAware = appEnvironment.appIdentifier !in listOf(
                    AppIdentifier.WEATHER,
                    AppIdentifier.SPORT
                ),
                isTablet = false,
                isCmpAccepted = { false },
            )
        }

        // Destroy first, then null through the setter so that adManagerStrategyFlow also emits
        // null.
        adManagerStrategy?.destroy()
        adManagerStrategy = null

        liveBlogTicker.cancel()
        ttsInstance?.shutdown()
        ttsInstance = null
        super.onCleared()
    }

    private fun observeBookmarkedArticleFromDatabase() {
        viewModelScope.launch {
            // collectLatest handles each stored-article emission in turn: it records the entity
            // and then recomputes the bookmark flags from it.
            articleRepository
                .getArticleByIdFlow(
                    id = articleId,
                )
                .collectLatest { articleEntity ->
                    _state.update { currentState ->
                        currentState.copy(localArticle = articleEntity)
                    }
                    updateBookmarkState()
                }
        }
    }

    private fun fetchArticleContentFromAppservice() {
        viewModelScope.launch {
            // The first join makes sure live-blog polling starts only after the initial load has
            // written items and firstLiveBlogPostIndex. onReloadClick calls this method again,
            // which launches another load followed by another ticker start.
            launch { fetchArticle() }.join()

            launch { monitorLiveBlogUpdates() }.join()
        }
    }

    private suspend fun monitorLiveBlogUpdates() {
        // Runs handleLiveBlogUpdate right away and then every minute until liveBlogTicker is
        // cancelled.
        liveBlogTicker.start(
            period = 1.toDuration(DurationUnit.MINUTES),
            runImmediately = true
        ) { handleLiveBlogUpdate() }
    }

    private suspend fun handleLiveBlogUpdate() {
        // Sends the current items and context to the handler as an EditorialList with empty
        // fallbackItems. It gets back the updated list and a flag saying whether new live-blog
        // items arrived.
        val (updatedEditorialListData, hasNewLiveBlogItems) = liveBlogHandler.onLiveBlogUpdate(
            editorialList = EditorialList(
                items = _state.value.items,
                fallbackItems = persistentListOf(),
                dataContext = _state.value.context
            ),
            articleId = articleId,
            pinnedViewId = pinnedViewId
        )
        // A null update keeps the current index, items and error state, so the loaded content
        // stays in place.
        if (updatedEditorialListData == null) return
        // Null items from the handler give -1, meaning no live-blog post to compare scroll
        // positions against.
        firstLiveBlogPostIndex =
            updatedEditorialListData.items?.indexOfFirst { it is LiveBlogPostContent } ?: -1
        // The new-items banner turns on only when the handler reports new items and the reader is
        // already scrolled past the first post. For example, with the first post at index 2 and
        // the reader at index 5, new items raise the banner; at index 1 they do not. A successful
        // update also clears isError.
        _state.update { currentState ->
            currentState.copy(
                context = updatedEditorialListData.dataContext,
                items = updatedEditorialListData.items.orEmpty().toPersistentList().updateLiveBlogPosts(),
                isLiveBlogWithNewItems = currentState.isScrolledPastFirstLiveBlogPost && hasNewLiveBlogItems,
                isError = false
            )
        }
    }

    private suspend fun fetchArticle() {
        try {
            // If the caller said LIVEBLOG, the live blog is requested directly. Otherwise the
            // article is fetched first, and if its dataContext says LIVEBLOG, a second request
            // fetches it as a live blog. A successful result has lastUpdated replaced with the
            // current epoch milliseconds as a string.
            val editorialListResult = if (contentType == ContentType.LIVEBLOG.value) {
                articleRepository.getLiveBlog(articleId, pinnedViewId)
            } else {
                val article = articleRepository.fetchArticle(articleId)
                if (article?.dataContext?.contentType == ContentType.LIVEBLOG) {
                    articleRepository.getLiveBlog(articleId, pinnedViewId)
                } else {
                    article
                }
            }?.let { editorialList ->
                editorialList.copy(
                    dataContext = editorialList.dataContext?.copy(
                        lastUpdated = Clock.System.now().toEpochMilliseconds().toString(),
                    ),
                )
            }

            // Primary items are used only if the list is non-empty and none of them needs a
            // fallback. If even one item does, the whole list is replaced by fallbackItems. For
            // example, 10 items with one flagged give only the fallback list, and a null result
            // gives an empty list.
            val items = buildPersistentList {
                when {
                    editorialListResult?.items?.isNotEmpty() == true &&
                            editorialListResult.items.none { it.shouldFallback() } -> {
                        addAll(editorialListResult.items)
                    }

                    else -> {
                        addAll(editorialListResult?.fallbackItems.orEmpty())
                    }
                }
            }

            // Applies pinned and top-post flags and padding flags before anything else reads the
            // items.
            val normalizedItems = items.updateLiveBlogPosts()

            firstLiveBlogPostIndex =
                normalizedItems.indexOfFirst { it is LiveBlogPostContent }

            // populate ad views
            val adViewList = normalizedItems.filterIsInstance<EditorialAdView>()
            // Runs before the state update below, so any time it spends on the ad request also
            // delays isLoading turning false.
            initializeTakeoverAdStrategy(adViewList)

            // isError and isShareShown both follow whether a result came back. Read-aloud is
            // available only when the feature flag is on and the text is not blank. The gallery is
            // built from the normalized items so that it matches what is rendered.
            _state.update { currentState ->
                val readAloudContent = editorialListResult?.readAloud.orEmpty()
                currentState.copy(
                    context = editorialListResult?.dataContext,
                    galleryImages = getAllArticleImages(normalizedItems),
                    isError = editorialListResult == null,
                    isLoading = false,
                    isShareShown = editorialListResult != null,
                    items = normalizedItems,
                    showArticleLabelSection = normalizedItems.any { it is NewsFeedTopViewContent },
                    readAloud = ReadAloud(
                        isAvailable = readAloudFeatureOn && readAloudContent.isNotBlank(),
                        text = readAloudContent,
                    ),
                )
            }

            // The article screen is reported only when content actually loaded.
            if (editorialListResult != null) {
                trackArticle()
            }

            // Runs after isLoading is false, so the bookmark button can appear.
            updateBookmarkState()
        } catch (exception: Exception) {
            Timber.e(exception)
            // Any exception stops the loading indicator and marks an error. Items from an earlier
            // successful load stay as they were.
            _state.update { currentState ->
                currentState.copy(
                    isError = true,
                    isLoading = false
                )
            }
        }
    }

    private suspend fun initializeTakeoverAdStrategy(adViewList: List<EditorialAdView>) {
        // Without ad views nothing changes, and any existing strategy is kept.
        val adView = adViewList.firstOrNull() ?: return
        // Holds the uuid of every ad view, in item order; these become the strategy's keys.
        val additionalPageCount = adViewList.map { it.uuid }.toImmutableList()

        // The previous strategy is destroyed before it is replaced, so that only one strategy is
        // alive at a time.
        adManagerStrategy?.destroy()
        // Only the first ad view decides whether the strategy is a live-blog ad and whether it is
        // at the top. isFragmentAware here is false only for WEATHER.
        adManagerStrategy = TakeoverAdStrategy(
            isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER,
            isLiveBlogAd = adView.isLiveBlogAd,
            isTop = adView.isTop(),
            keys = additionalPageCount
        )

        val isDebugAd = adUseCase.getIsDebugNativeAd()

        // Debug mode initializes the strategy without requesting a real ad.
        if (isDebugAd) {
            adManagerStrategy?.debugInitialize()
        } else {
            // The listener's three callbacks forward to the methods below. A null result returns
            // early, leaving the new strategy assigned but not initialized with a native ad.
            val takeoverAdResult = adUseCase.getTakeoverAd(
                adView.definition,
                GMSAdListener(
                    onAdFailedToLoad = ::onTakeoverAdFailedToLoad,
                    onAdImpression = ::onTakeoverAdImpression,
                    onAdLoaded = ::onTakeoverAdLoaded
                ).value,
                emptyMap()
            ) ?: return
            adManagerStrategy?.initialize(takeoverAdResult.nativeAd)
        }
    }

    /**
     * Logs the failure with the article title and passes it on to the strategy's current listener,
     * if there is one.
     */
    private fun onTakeoverAdFailedToLoad(error: LoadAdError) {
        Timber.tag("Ads").e("Takeover Ad(${_state.value.context?.title}) Failed To Load! Error = $error")
        adManagerStrategy?.adListener?.value?.onAdFailedToLoad(error)
    }

    /**
     * Passes the impression on to the strategy's current listener, if there is one.
     */
    private fun onTakeoverAdImpression() {
        Log.d("Ads", "onTakeoverAdImpression: ")
        adManagerStrategy?.adListener?.value?.onAdImpression()
    }

    /**
     * Passes the load event on to the strategy's current listener, if there is one.
     */
    private fun onTakeoverAdLoaded() {
        Log.d("Ads", "onTakeoverAdLoaded: ")
        adManagerStrategy?.adListener?.value?.onAdLoaded()
    }

    fun onLoadNextLiveBlogItemsButtonClick(item: LiveBlogNextContent) {
        viewModelScope.launch {
            // Shows the loading indicator for older posts until the handler responds, whether it
            // succeeds or not.
            _state.update { currentState ->
                currentState.copy(
                    isLoadingPreviousLiveBlogItems = true
                )
            }

            // Sends the current items, the clicked "next" item and the article id to the handler.
            // Only the updated list from the returned pair is used.
            val updatedEditorialListData = liveBlogHandler.updateEditorialListWithNextLiveBlogItems(
                editorialList = EditorialList(
                    items = _state.value.items,
                    fallbackItems = persistentListOf(),
                    dataContext = _state.value.context,
                ),
                item = item,
                articleId = articleId
            ).component1()

            // A null update only clears the loading flag. Items, the gallery and analytics are
            // left untouched.
            if (updatedEditorialListData == null) {
                _state.update { currentState ->
                    currentState.copy(isLoadingPreviousLiveBlogItems = false)
                }
                return@launch
            }

            // Gallery images are rebuilt so the fullscreen gallery includes images from the newly
            // loaded posts.
            val normalizedItems = updatedEditorialListData.items.orEmpty().toPersistentList().updateLiveBlogPosts()

            // Older posts change positions in the list, so the index of the first post is
            // recomputed before scroll checks use it again.
            firstLiveBlogPostIndex =
                normalizedItems.indexOfFirst { it is LiveBlogPostContent }

            _state.update { currentState ->
                currentState.copy(
                    galleryImages = getAllArticleImages(normalizedItems).toImmutableList(),
                    isLoadingPreviousLiveBlogItems = false,
                    items = normalizedItems,
                )
            }

            // Posted only after the older posts have been merged into the state.
            Analytics.shared?.post(Analytic.liveblogOlderPosts)
        }
    }


    // region Resolve Bridge actions

    fun onCloseFullscreen() = resolveBridge.onCloseFullscreen()

    /**
     * A null video is ignored.
     */
    fun onReelClick(video: CoreVideo?, reelContext: String?) {
        video?.let { onSelectedVideo ->
            resolveBridge.openReelsScreen(onSelectedVideo, reelContext)
        }
    }

    /**
     * The repository resolves the link, and the bridge receives both the resolution and the
     * original link string.
     */
    fun onHTMLLinkClicked(link: String) {
        viewModelScope.launch {
            val response = resolveRepository.handleLink(link)
            resolveBridge.handleLink(response, link)
        }
    }

    fun onOpenDeepLink(deepLink: String) = resolveBridge.onOpenDeepLink(deepLink)

    fun onViewItemEventWidgetClick(
        viewItemEventWidget: ViewItemEventWidget,
        isPrimary: Boolean
    ) {
        // Chooses the primary or secondary action based on the button that was pressed. A null or
        // blank action does nothing.
        val selectedAction =
            if (isPrimary) viewItemEventWidget.action else viewItemEventWidget.secondaryAction

        if (!selectedAction.isNullOrBlank()) {
            resolveBridge.onOpenDeepLink(selectedAction)
        }
    }

    fun onOpenExternalLink(url: String) =
        resolveBridge.onOpenExternalLink(url)

    fun onArticleLabelClick(listId: String?, sectionName: String?) {
        // Both values are needed for navigation; if either is missing, the click is logged and
        // dropped.
        if (listId == null || sectionName == null) {
            Timber.w("can't navigate to empty list id")
            return
        }
        resolveBridge.onOpenNewsList(listId, sectionName)
    }

    // endregion

    // region FullScreen Image Gallery

    fun onGalleryImageSelected(index: Int) {
        // The return inside update leaves onGalleryImageSelected itself, so an out-of-range index
        // leaves the state unchanged. For example, with 3 images, index 3 or -1 is ignored. This
        // is what stops swiping at either end.
        _state.update { currentState ->
            if (index !in currentState.galleryImages.indices) return

            currentState.copy(
                selectedGalleryImageIndex = index

            )

        }
    }

    /**
     * Only hides the gallery. The selected index is kept until the gallery is opened again.
     */
    fun onCloseFullScreenImageGallery() {
        _state.update { currentState ->
            currentState.copy(
                isFullScreenImageGalleryShown = false
            )
        }
    }

    fun onOpenFullScreenImageGallery(selectedImageUrl: String) {
        // Finds the tapped image by URL. An unknown URL opens the gallery at index 0.
        _state.update { currentState ->
            val selectedImageIndex =
                currentState.galleryImages.indexOfFirst { it.url == selectedImageUrl }

            currentState.copy(
                selectedGalleryImageIndex = if (selectedImageIndex == -1) 0 else selectedImageIndex,
                isFullScreenImageGalleryShown = true
            )
        }
    }

    /**
     * Moves to the next image. On the last image, the range check in onGalleryImageSelected makes
     * this a no-op.
     */
    fun onGallerySwipeLeft() {
        val selectedImageIndex = _state.value.selectedGalleryImageIndex
        onGalleryImageSelected(selectedImageIndex + 1)
    }

    /**
     * Moves to the previous image. At index 0 the target is -1, which is ignored.
     */
    fun onGallerySwipeRight() {
        val selectedImageIndex = _state.value.selectedGalleryImageIndex
        onGalleryImageSelected(selectedImageIndex - 1)
    }

    // endregion


    fun onShareClick() {
        // Does nothing without a context or shareData. The share text is the URL, a blank line and
        // then the title, and the analytics event is posted only when the share actually happens.
        _state.value.context?.shareData?.let { (url, title) ->
            resolveBridge.onOpenShareSheet(
                AndroidShareSheet(
                    shareText = "$url\n\n$title",
                    shareUrl = url,
                    onShare = { Analytics.shared?.post(Analytic.shareArticleEvent, title) },
                )
            )
        }
    }

    // region Read Aloud
    private suspend fun prepareReadAloud() {
        // Builds readAloudMediaSource from the read-aloud text: it waits for the engine, selects
        // Danish, splits the text into chunks, reuses or synthesizes one WAV per chunk in the
        // cache directory, and joins the valid files. Every early return leaves
        // readAloudMediaSource null, which toggleReadAloud treats as failure.
        if (state.value.readAloud.text.isBlank()) {
            return // no text to tts
        }

        // Clears results from an earlier run, so a failed run cannot leave a stale source behind.
        readAloudParts.clear()
        readAloudMediaSource = null

        // wait for tts to be ready
        while (!ttsReady) {
            // Polls every 500 ms until the init callback reports either success or failure.
            if (ttsInitFailed) {
                Timber.tag("TTS").w("TTS init failed, aborting read aloud")
                return
            }
            Timber.tag("TTS").d("Waiting for TTS to be ready")
            delay(500)
        }

        // Prefix for cache file names. For example, article "123" split into 3 chunks uses
        // readaloud-123-0.wav, readaloud-123-1.wav and readaloud-123-2.wav.
        val readAloudId = "readaloud-$articleId"
        val ttsInstance = this.ttsInstance ?: run {
            Timber.tag("TTS").w("TTS not set")
            return
        }
        val danishLocale = Locale.Builder().setLanguageTag("da-DK").build()
        // isLanguageAvailable returns negative codes when language data is missing or the language
        // is not supported.
        if (ttsInstance.isLanguageAvailable(danishLocale) < 0) {
            Timber.tag("TTS").w("DK language not available")
            return
        }
        ttsInstance.language = danishLocale

        // check if audio exists on cache path
        val chunksText = splitArticleForReadAloud(state.value.readAloud.text)
        // Cached audio is reused only if a non-empty file exists for every chunk index of the
        // current split. Otherwise every chunk is synthesized again.
        if (checkReadAloudFilesExists(readAloudId, chunksText.size)) {
            for (i in chunksText.indices) {
                val partId = "$readAloudId-${i}"
                readAloudParts.add(
                    ReadAloudPart(
                        isReady = true,
                        filePath = File(
                            applicationContext.cacheDir,
                            "${partId}.wav"
                        ).absolutePath,
                        partId = partId
                    )
                )
            }
        } else {
            // onDone records successful utterance ids. The latch counts down once for every
            // finished utterance, whether it succeeded or failed, so await returns once each
            // queued chunk has ended.
            val uttIdSuccess: MutableSet<String> = mutableSetOf()
            val utteranceLatch = CountDownLatch(chunksText.size)
            ttsInstance.setOnUtteranceProgressListener(
                object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) = Unit

                    override fun onDone(utteranceId: String?) {
                        utteranceId?.let { uttIdSuccess.add(it) }
                        utteranceLatch.countDown()
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        utteranceLatch.countDown()
                    }
                }
            )
            // Parts are recorded as not ready at first. Each chunk is queued with its partId as
            // the utterance id, which is how the callbacks are matched back to parts.
            chunksText.forEachIndexed { index, chunkText ->
                val partId = "$readAloudId-$index"
                val partPath =
                    File(applicationContext.cacheDir, "$partId.wav")
                readAloudParts.add(
                    ReadAloudPart(
                        filePath = partPath.absolutePath,
                        partId = partId
                    )
                )

                val synthesized = ttsInstance.synthesizeToFile(
                    /* text = */ chunkText,
                    /* params = */ bundleOf(),
                    /* file = */ partPath,
                    /* utteranceId = */ partId
                )
                Timber.tag("TTS").d("queued $partId for tts: $synthesized")
            }
            // Blocks the calling thread, which is an IO thread when called from toggleReadAloud,
            // for up to two minutes. A timeout returns with no source built.
            val completed = utteranceLatch.await(2, TimeUnit.MINUTES)
            if (!completed) {
                Timber.tag("TTS").w("TTS synthesis timed out")
                return
            }

            // track ready
            readAloudParts.replaceAll { part ->
                part.copy(isReady = uttIdSuccess.contains(part.partId))
            }
        }

        // make sure there is valid files
        val allValid = readAloudParts.filter { part ->
            part.isReady && File(part.filePath).let { it.exists() && it.length() > 0 }
        }
        // Keeps only parts that are marked ready and whose file exists and is non-empty. For
        // example, if part 1 of 3 failed, parts 0 and 2 are joined and part 1 is skipped.
        if (allValid.isEmpty()) {
            Timber.tag("TTS").w("No valid TTS audio files produced")
            return
        }
        // The default media source factory creates a source for each file URI added below.
        val concatenateSource =
            ConcatenatingMediaSource2.Builder().useDefaultMediaSourceFactory(applicationContext)

        allValid.forEachIndexed { index, readAloudPart ->
            val durationMs = try {
                // Duration in milliseconds comes from the file's metadata. It is 0 when the value
                // is missing or reading fails, and the retriever is always released.
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(readAloudPart.filePath)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong()
                        ?: 0L
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                Timber.tag("TTS").w(e, "Failed to read metadata for: ${readAloudPart.partId}")
                0L
            }

            // Every part carries the same title and poster artwork, using empty strings when the
            // context has none.
            val item = MediaItem.Builder()
                .setUri(readAloudPart.filePath)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setFolderType(2)
                        .setArtworkUri(
                            Uri.parse(
                                state.value.context?.posterImageUrl
                                    ?: ""
                            )
                        )
                        .setAlbumTitle(
                            state.value.context?.title
                                ?: ""
                        )
                        .setDisplayTitle(
                            state.value.context?.title ?: ""
                        )
                        .build()
                )
                .build()
            // Parts are joined in chunk order, each with its own duration.
            concatenateSource.add(item, durationMs)
            if (index == 0) {
                // the first part also serves as the media item of the whole source
                concatenateSource.setMediaItem(item)
            }
        }

        // A non-null source now marks read-aloud as prepared for later toggles.
        readAloudMediaSource = concatenateSource.build()
    }

    private fun splitArticleForReadAloud(readAloudText: String): List<String> {
        // The platform's maximum input length for a single utterance sets the chunk limit.
        val chunkSize = TextToSpeech.getMaxSpeechInputLength()
        // Text within the limit is returned as a single chunk.
        if (readAloudText.length <= chunkSize) {
            return listOf(readAloudText)
        }

        val chunks = mutableListOf<String>()
        var currentChunk = ""

        // Splits on every period, skips blank pieces and re-appends the period, joining sentences
        // with a space. Pieces keep their leading space, so joined sentences are separated by two
        // spaces.
        readAloudText.split(".").forEach { sentence ->
            if (sentence.isNotBlank()) {
                val newChunkText =
                    if (currentChunk.isEmpty()) "$sentence." else "$currentChunk $sentence."
                // When adding a sentence would reach or pass the limit, the current chunk is
                // flushed and a new one starts with that sentence. For example, with a limit of
                // 15, "Aaaa. Bbbb. Cccc." gives "Aaaa.  Bbbb." (12 characters) and then " Cccc.",
                // because adding the third sentence would make 19.
                if (newChunkText.length >= chunkSize) {
                    if (currentChunk.isNotEmpty()) {
                        chunks.add(currentChunk)
                    }
                    // A single sentence that is at or over the limit becomes its own chunk at its
                    // full length.
                    currentChunk = "$sentence." // Start new chunk with current text

                } else {
                    currentChunk = newChunkText
                }
            }
        }

        // Adds the last chunk that was being built.
        if (currentChunk.isNotEmpty()) {
            chunks.add(currentChunk)
        }

        return chunks

    }

    private fun checkReadAloudFilesExists(readAloudId: String, chunksSize: Int): Boolean {
        // Stops at the first index whose file is missing or empty.
        for (i in 0 until chunksSize) {
            val partId = "$readAloudId-${i}"
            val readAloudFile = File(applicationContext.cacheDir, "$partId.wav")
            if (!readAloudFile.exists() || readAloudFile.length() == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Decision order: unavailable does nothing; playing pauses; this article already loaded in the
     * bridge but paused shows the mini player and resumes; otherwise the source is prepared and
     * playback starts. Both player events go through the inherited onPlayerEvent on the main
     * dispatcher.
     */
    fun toggleReadAloud() {
        // first check if we have readaloud text and can be made available
        if (!state.value.readAloud.isAvailable) {
            return
        }

        if (state.value.readAloud.isPlaying) {
            // audio is playing, pause it
            viewModelScope.launch(Dispatchers.Main) {
                onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }
            return
        }

        // A snapshot of the bridge state decides whether this article's audio is already loaded.
        val podcastBridgeState = podcastBridgeState.value
        val podcastBridgeIsReadAloudArticleId = podcastBridgeState.readAloudArticleId

        if (podcastBridgeState.isReadAloud
            && podcastBridgeIsReadAloudArticleId == articleId
        ) {
            viewModelScope.launch(Dispatchers.Main) {
                podcastBridge.showMiniPlayer()
                onPlayerEvent(FreeAudioPlayerEvent.PlayPause)
            }
            return
        }

        // Shows the loading indicator only if preparation takes longer than 300 ms. The IO job
        // below cancels this job once preparation ends.
        val readAloudLoadingFallbackJob = viewModelScope.launch(Dispatchers.Main) {
            toggleReadAloudLoadingJob(
                loadingTimeoutDelayMilli = 300,
                _state = _state
            )
        }

        // Preparation and the blocking synthesis wait both run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            // audio is paused
            var startFetchMediaSource: Long = 0
            var fetchingMediaSourceDuration: Long = 0
            startFetchMediaSource = System.currentTimeMillis()
            // A second tap waits here and then skips preparation, because the first tap has
            // already set the source.
            readAloudPrepareMutex.withLock {
                if (readAloudMediaSource == null) {
                    prepareReadAloud()
                }
            }
            fetchingMediaSourceDuration = System.currentTimeMillis() - startFetchMediaSource

            val minimumDelayToTriggerLoading = 300L
            val minimumDisplayTimeForLoading = 500L

            // Cancelling after preparation ends means fast preparations never show the loading
            // indicator.
            readAloudLoadingFallbackJob.cancel()
            // If preparation took between 300 and 800 ms, the indicator has appeared and is kept
            // visible for at least 500 ms. For example, 450 ms of preparation shows the indicator
            // at 300 ms and then waits 350 ms more. 200 ms or 1000 ms adds no wait.
            if (fetchingMediaSourceDuration >= minimumDelayToTriggerLoading
                && fetchingMediaSourceDuration <
                (minimumDelayToTriggerLoading + minimumDisplayTimeForLoading)
            ) {
                val remainingMinimumDelay =
                    (minimumDelayToTriggerLoading + minimumDisplayTimeForLoading) - fetchingMediaSourceDuration
                delay(remainingMinimumDelay)
            }
            // A local copy gives a stable value for the null check and for playback.
            val readAloudMediaSource = readAloudMediaSource
            if (readAloudMediaSource == null) {
                // Without a source, the loading flag is cleared and nothing plays.
                viewModelScope.launch(Dispatchers.Main) {
                    toggleReadAloudFallback(_state)
                }
                return@launch
            }

            // Playback setup is moved to the main dispatcher.
            viewModelScope.launch(Dispatchers.Main) {
                toggleReadAloudPlayback(
                    _state = _state,
                    readAloudMediaSource = readAloudMediaSource,
                    onError = {}
                )
            }
        }
    }


    private suspend fun toggleReadAloudLoadingJob(
        loadingTimeoutDelayMilli: Long,
        _state: MutableStateFlow<CoreArticleState>,
    ) {
        // If the job is cancelled during this delay, the loading flag is never set.
        delay(loadingTimeoutDelayMilli)
        _state.update {
            it.copy(readAloud = it.readAloud.copy(isLoading = true))
        }
    }

    /**
     * Clears the loading flag when preparation produced no source.
     */
    private fun toggleReadAloudFallback(_state: MutableStateFlow<CoreArticleState>) {
        _state.update {
            it.copy(readAloud = it.readAloud.copy(isLoading = false))
        }
    }

    private fun toggleReadAloudPlayback(
        _state: MutableStateFlow<CoreArticleState>,
        readAloudMediaSource: MediaSource,
        onError: () -> Unit,
    ) {
        // Title and poster image come from the current context, or empty strings if there is none.
        val title = state.value.context?.title ?: ""
        val imageUrl = state.value.context?.posterImageUrl ?: ""

        // The bridge records this article as the read-aloud one. The combined state's isPlaying
        // check and the resume branch in toggleReadAloud both compare against it.
        podcastBridge.setReadAloud(title, articleId, imageUrl)
        podcastBridge.requestStartAudioService()
        // The inherited player switches to read-aloud mode before the source is loaded.
        setReadAloudMode(true)
        loadMediaSource(readAloudMediaSource, true, title, imageUrl)

        // Clears the loading flag and then brings up the mini player.
        _state.update {
            it.copy(readAloud = it.readAloud.copy(isLoading = false))
        }
        podcastBridge.showMiniPlayer()
    }

    // end region
    // region lifecycle

    fun onResume() {
        // The first resume is ignored. Only a resume that follows onPause reports visibility again
        // and re-sends the article screen event.
        if (!wasPaused) {
            return
        } else {
            wasPaused = false
            onIsVisibleChanged(true)
            trackArticle()
        }
    }

    fun onPause() {
        // Marks the pause so the next onResume knows to act on it.
        wasPaused = true
        onIsVisibleChanged(false)
    }

    fun onIsVisibleChanged(isVisible: Boolean) {
        // Visibility changes are applied in a coroutine on viewModelScope.
        viewModelScope.launch {
            onIsVisibleChangedUpdate(
                isArticleVisible = isVisible,
                _state = _state
            )
        }
    }

    private fun onIsVisibleChangedUpdate(
        isArticleVisible: Boolean,
        _state: MutableStateFlow<CoreArticleState>,
    ) {
        when {
            // Both visible branches register this article on the bridge; the first one also clears
            // isFirstAppearance.
            isArticleVisible && isFirstAppearance -> {
                isFirstAppearance = false
                podcastBridge.currentVisibleArticleId = articleId
            }
            isArticleVisible -> {
                podcastBridge.currentVisibleArticleId = articleId
            }
            !isArticleVisible -> {
                // When the article is hidden, it unregisters only if it still holds the visible
                // slot. It then stops every player instance except the minified one, so read-aloud
                // in the mini player keeps playing.
                if (podcastBridge.currentVisibleArticleId == articleId) {
                    podcastBridge.currentVisibleArticleId = ""
                }
                podcastBridge.stopAllPlayerInstancesExceptMinifiedPlayer()
            }
        }
    }
    // endregion

    fun openAuthorBottomSheet(url: String) {
        // The sheet opens at once with a loading indicator, before the author request starts.
        _state.update { currentState ->
            currentState.copy(
                authorDetailsState = currentState.authorDetailsState.copy(
                    isLoading = true,
                    showBottomSheet = true
                )
            )
        }
        viewModelScope.launch {
            // A missing author falls back to AuthorDetailsModel.EMPTY, so the sheet always leaves
            // the loading state.
            val authorDetails = articleRepository.getArticleAuthor(url) ?: AuthorDetailsModel.EMPTY
            _state.update { currentState ->
                currentState.copy(
                    authorDetailsState = currentState.authorDetailsState.copy(
                        isLoading = false,
                        author = authorDetails
                    )
                )
            }
        }
    }

    fun closeAuthorBottomSheet() {
        // Resets author details to the default state, which also hides the sheet.
        _state.update { currentState ->
            currentState.copy(
                authorDetailsState = CoreArticleState.AuthorDetailsState()
            )
        }
    }

    fun onTeaserClick(articleData: ShowArticleData) {
        resolveBridge.onTeaserClick(articleData)
    }

    fun onElectionCountdownCTAButtonClick(item: EditorialCountdownItem) {
        onOpenDeepLink(item.action)
    }

    /**
     * Passes the powerlink resource with an empty link value.
     */
    fun onPowerLinkClick(content: EditorialPowerlinkContent) {
        resolveBridge.handleLink(linkResource = content.resource, linkValue = "")
    }

    fun onReelEmbedClick(editorialReelEmbedContent: EditorialReelEmbedContent) {
        // An embed without a video is ignored.
        val selectedVideo = editorialReelEmbedContent.video ?: return

        resolveBridge.openReelsScreen(
            selectedVideo,
            null
        )
    }

    /**
     * Reruns the full load and then starts the live-blog ticker again.
     */
    fun onReloadClick() = fetchArticleContentFromAppservice()

    fun onLiveBlogUpdateWithNewItemsButtonClick() {
        // Dismisses the new-items banner and reports the click.
        _state.update { currentState ->
            currentState.copy(
                isLiveBlogWithNewItems = false
            )
        }
        Analytics.shared?.post(Analytic.liveblogNewPosts)
    }

    fun onFirstVisibleItemIndexChanged(index: Int) {
        // True only when a live-blog post exists and the first visible row is below it. For
        // example, with the first post at 3, index 4 gives true, index 3 gives false, and any
        // index gives false when the stored index is -1.
        _state.update { currentState ->
            currentState.copy(
                isScrolledPastFirstLiveBlogPost = firstLiveBlogPostIndex != -1 && index > firstLiveBlogPostIndex
            )
        }
    }

    // region internal state mutations

    private fun updateBookmarkState() {
        // isLoadingErrorState holds the locally stored article, or null if it is not stored. It is
        // read together with isError before the update below.
        val isLoadingErrorState = _state.value.localArticle
        val hasLoadingErrorOccurred = _state.value.isError
        // Articles identified by an https URL can't be bookmarked. canBookmark also requires the
        // article to have loaded without error.
        val contentHasPrefix = articleId.contains("https://")

        // The bookmark button stays hidden while loading. isBookmarked is false when the article
        // is not stored locally, and isBookmarkStateLoaded becomes true after the first call.
        _state.update { currentState ->
            currentState.copy(
                isBookmarkShown = !hasLoadingErrorOccurred && !currentState.isLoading && !contentHasPrefix,
                isBookmarked = isLoadingErrorState?.isBookmarked ?: false,
                isBookmarkStateLoaded = true
            )
        }
    }

    // endregion

    // region Analytics

    private fun trackArticle() {
        // Nothing is sent without a context. The article id in the event is replaced by this view
        // model's id, and navigationSource is reported as userNavigatedFrom.
        val articleData = _state.value.context?.let { context ->
            AnalyticsData(
                articleData = context.articleData.copy(articleId = articleId),
                chartbeatData = context.chartbeat?.getChartbeatData(),
                pageName = context.title,
                userNavigatedFrom = navigationSource
            )
        }
        if (articleData != null) Analytics.shared?.post(Analytic.articleScreen, articleData)
    }

    //endregion

    private fun PersistentList<out ViewItem>.updateLiveBlogPosts(): PersistentList<ViewItem> {
        // An empty list is returned as an empty list without mapping.
        if (isEmpty()) return persistentListOf()
        // Index of the first post that is not the pinned one; it is -1 if there is none.
        val firstUnpinnedLiveBlogPost = indexOfFirst { item ->
            item is LiveBlogPostContent && item.postId != pinnedViewId
        }

        // Posts are marked and every other item passes through unchanged. For example, with items
        // [header, pinned P, post A, post B] and pinnedViewId set to P, A is marked isTopPost, B
        // is not, and P is left untouched.
        return mapIndexed { index, item ->
            item.let { viewItem ->
                when (viewItem) {
                    is LiveBlogPostContent -> {
                        if (viewItem.postId == pinnedViewId) {
                            return@mapIndexed viewItem
                        }
                        // A post with no sub-items never gets the padding flag.
                        val firstSubItem = viewItem.items.firstOrNull()
                        val requiresTopPadding =
                            firstSubItem != null && firstSubItem.requiresVerticalPadding()
                        val isFirstUnpinnedLiveBlogPost = index == firstUnpinnedLiveBlogPost

                        viewItem.copy(
                            isFirstItemWithVerticalPadding = requiresTopPadding,
                            isTopPost = isFirstUnpinnedLiveBlogPost
                        )
                    }

                    else -> viewItem
                }
            }
        }.toPersistentList()
    }

    companion object {
        /**
         * Media embeds, live-blog question and answer blocks, and toolbox analyses return false;
         * every other item type returns true.
         */
        private fun ViewItem.requiresVerticalPadding(): Boolean {
            return when (this) {
                is EditorialImageEmbedContent,
                is GalleryImageEmbedContent,
                is BeforeAfterEmbedArticleContent,
                is EditorialVideoContent,
                is LiveBlogAnswerContent,
                is LiveBlogQuestionContent,
                is EditorialToolboxAnalysis -> false

                else -> true
            }
        }

        /**
         * Collects images in render order: each top-level image, followed by the images inside
         * each live-blog post's sub-items. For example, [image X, post with image Y and text,
         * static image Z] gives [X, Y, Z].
         */
        private fun getAllArticleImages(viewItems: List<ViewItem>): ImmutableList<GalleryImage> {
            return viewItems.map { viewItem ->
                viewItem.getGalleryImage().let { nullableImage ->
                    buildList {
                        nullableImage?.let {
                            add(it)
                        }
                        if (viewItem is LiveBlogPostContent) {
                            viewItem.items.forEach { liveBlogViewItem ->
                                liveBlogViewItem.getGalleryImage()?.let { add(it) }
                            }
                        }
                    }
                }
            }.flatten()
                .toImmutableList()
        }

        /**
         * Only gallery embeds, static images and image embeds map to a gallery image; everything
         * else returns null.
         */
        private fun ViewItem.getGalleryImage(): GalleryImage? {
            return when (this) {
                is GalleryImageEmbedContent -> toGalleryImage()
                is EditorialStaticImageContent -> toGalleryImage()
                is EditorialImageEmbedContent -> toGalleryImage()
                else -> null
            }
        }

        /**
         * Hilt uses this factory to create the view model with the four caller-supplied strings.
         */
        @AssistedFactory
        interface CoreArticleViewModelFactory {
            fun create(
                @Assisted("articleId") articleId: String,
                @Assisted("pinnedViewId") pinnedViewId: String,
                @Assisted("navigationSource") navigationSource: String,
                @Assisted("contentType") contentType: String
            ): CoreArticleViewModel
        }
    }
}
