/*
 * Loads the teaser list for one section item and exposes it to Compose, together with a takeover
 * ad. onViewReady must run first. It stores the section item and the navigation callbacks held in
 * the lateinit fields, then starts the consent collector and a fetch. fetchTeasers picks a data
 * source from the item's type string, and setContent maps the result, sets up the takeover ad
 * strategy and publishes ContentState.Success. The ad listener callbacks hide the skeleton and
 * forward each event to the current strategy, which onCleared destroys.
 */
package dk.tv2.android.core.editorial.ui.teaserlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.android.gms.ads.LoadAdError
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.AdViewItem
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.domain.usecase.AdUseCase
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.ad.ui.nativead.TakeoverAdStrategy
import dk.tv2.android.core.ad.ui.nativead.takeoverAdUiState
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.UnsupportedViewItem
import dk.tv2.android.core.common.resolver.ViewResolverService
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.common.util.device.DeviceSizeProvider
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.editorial.domain.entity.article.EditorialContentState
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.domain.entity.section.SectionPageContentItem
import dk.tv2.android.core.editorial.domain.repository.reels.ReelsRepository
import dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * resolveBridge is only read once, to take its state flow, so it is not kept as a property.
 */
@HiltViewModel
class TeaserListViewModel @Inject constructor(
    private val adUseCase: AdUseCase,
    private val deviceSizeProvider: DeviceSizeProvider,
    private val reelsRepository: ReelsRepository,
    private val teaserRepository: TeaserRepository,
    private val ullrSectionApi: UllrSectionApi,
    resolveBridge: CoreResolveBridge,
    val appEnvironment: AppEnvironment,
    val viewResolverService: ViewResolverService,
) : ViewModel() {
    /**
     * Starts as Loading and is never set back to it. It becomes Success after a fetch maps
     * content. It becomes Error only when a fetch fails while no Success is held, so once Success
     * it stays Success.
     */
    var contentState by mutableStateOf<ContentState>(ContentState.Loading)
    /**
     * Set to true only for refresh fetches, and reset at the end of every fetchTeasers that runs
     * to completion, whatever the result.
     */
    val isRefreshing = MutableStateFlow(false)
    /**
     * Mirrors the bridge's consent flag and stays null until the first emission.
     */
    private var isCmpAccepted: Boolean? = null
    /**
     * These callbacks are lateinit, so onTeaserClick before onViewReady throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openArticleEvent: (ShowArticleData) -> Unit
    private lateinit var showVideoScreen: (CoreVideo) -> Unit
    private lateinit var openDeeplink: (String) -> Unit
    private lateinit var openInternalLink: (String) -> Unit
    private lateinit var openExternalLink: (String) -> Unit
    /**
     * Read by every fetch, so fetchContent must not be called before onViewReady has set it.
     */
    private lateinit var sectionPageContentItem: SectionPageContentItem
    private var paramSize: String? = null
    private var openReelsEvent: ((reels: List<CoreVideo>) -> Unit)? = null
    private val _sectionTabName = MutableStateFlow<String?>(null)
    val sectionTabName = _sectionTabName.asStateFlow()
    /**
     * Nothing here sets it to true. It is cleared after content is set, and when the takeover ad
     * loads or fails.
     */
    var skeletonVisible by mutableStateOf(false)
    private val takeoverAdStrategyFlow = MutableStateFlow<TakeoverAdStrategy?>(null)
    /**
     * The setter pushes each assignment into takeoverAdStrategyFlow, so takeoverAdUiState follows
     * every new strategy, including null after onCleared.
     */
    private var takeoverAdStrategy: TakeoverAdStrategy? = null
        set(value) {
            field = value
            takeoverAdStrategyFlow.value = value
        }
    val takeoverAdUiState: StateFlow<AdUiState?> =
        takeoverAdStrategyFlow.takeoverAdUiState().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val resolveBridgeState = resolveBridge.state
    /**
     * Kept so a repeated onViewReady cancels the previous collector instead of stacking a second
     * one.
     */
    private var resolveBridgeJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Setting the field to null after destroy also emits null through the setter, clearing
        // takeoverAdUiState.
        takeoverAdStrategy?.destroy()
        takeoverAdStrategy = null
    }

    fun onViewReady(
        sectionPageContentItem: SectionPageContentItem,
        openArticle: (article: ShowArticleData) -> Unit,
        showVideoScreen: (video: CoreVideo) -> Unit,
        openDeeplink: (link: String) -> Unit,
        openInternalLink: (link: String) -> Unit,
        openExternalLink: (link: String) -> Unit,
    ) {
        this.sectionPageContentItem = sectionPageContentItem
        paramSize = deviceSizeProvider.getDeviceSize()
        openArticleEvent = openArticle
        this.showVideoScreen = showVideoScreen
        this.openDeeplink = openDeeplink
        this.openInternalLink = openInternalLink
        this.openExternalLink = openExternalLink

        // Every call to onViewReady restarts the collector and starts another fetch.
        collectResolveBridgeState()
        fetchContent(isRefresh = false)
    }

    private fun collectResolveBridgeState() {
        resolveBridgeJob?.cancel()
        resolveBridgeJob = viewModelScope.launch {
            resolveBridgeState.collect { newState ->
                if (newState.isConsentGiven != isCmpAccepted) {
                    isCmpAccepted = newState.isConsentGiven
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine, and overlapping calls are not cancelled, so whichever
     * fetch finishes last sets the final state.
     */
    fun fetchContent(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                isRefreshing.value = true
            }
            launch {
                fetchTeasers()
            }.join()
        }
    }

    private suspend fun fetchTeasers() {
        // Only the listed type strings load anything. Any other type yields null Content and so
        // the error branch.
        val content: Content? = when (sectionPageContentItem.type) {
            "frontpage", "urn" -> teaserRepository.getTeasersFromId(
                sectionPageContentItem.urnId,
                sectionPageContentItem.supportsSubjects,
                sectionPageContentItem.supportsRegions,
            )

            "section", "viewitemlist" -> {
                // Only a blank sectionId with a blank deepLink uses the URN call. For example,
                // sectionId "" with deepLink "x" loads "x", and sectionId "abc" with deepLink null
                // loads "abc".
                if (sectionPageContentItem.sectionId.isBlank()) {
                    if (sectionPageContentItem.deepLink.isNullOrBlank()) {
                        // Any failure of the section call becomes a null response, which gives
                        // null Content, so the error branch below is taken.
                        val response = runCatching {
                            ullrSectionApi.getSectionByUrn(sectionPageContentItem.urnId)
                        }.getOrNull()
                        // A response whose viewItems is null still gives non-null Content with
                        // null views, which counts as success.
                        response?.let { Content(it.viewItems?.toPersistentList(), null) }
                    } else {
                        teaserRepository.getTeasersFromDeepLink(
                            sectionPageContentItem.deepLink ?: sectionPageContentItem.sectionId,
                        )
                    }
                } else {
                    teaserRepository.getTeasersFromDeepLink(
                        sectionPageContentItem.deepLink ?: sectionPageContentItem.sectionId,
                    )
                }
            }

            "sectionslist" -> {
                // Same pattern as the URN call: any thrown failure becomes null and so the error
                // branch.
                val viewItems = runCatching { ullrSectionApi.getSectionsList() }.getOrNull()
                viewItems?.let { Content(it.viewItems?.toPersistentList(), null) }
            }

            else -> null
        }

        when (content) {
            null -> {
                // The error is stored on the section item. contentState shows the retry view only
                // while no content is shown, so a failed refresh keeps the loaded list.
                sectionPageContentItem.content = EditorialContentState.Error(Throwable("Network error"))
                if (contentState !is ContentState.Success) contentState = ContentState.Error(Throwable("Network error"))
            }

            else -> {
                // setContent suspends on the takeover ad request before publishing, so the
                // skeleton is hidden only after both the ad call and the state update.
                setContent(content)
                skeletonVisible = false
            }
        }
        isRefreshing.value = false
    }

    /**
     * Routes the click on contentType. The article-like types share the article callback.
     */
    fun onTeaserClick(articleData: ShowArticleData) {
        when (articleData.contentType) {
            ContentType.ARTICLE, ContentType.CHROMELESS, ContentType.GALLERY, ContentType.OPINION,
            ContentType.LIVEBLOG, ContentType.SPECIAL -> openArticleEvent(articleData)
            ContentType.REEL -> openReelsScreen(articleData.video)
            // A null video falls back to a default CoreVideo, and a null external URL to an empty
            // string, so the callbacks always receive a non-null value.
            ContentType.VIDEO -> showVideoScreen(articleData.video ?: CoreVideo())
            ContentType.EXTERNAL -> openExternalLink(articleData.externalURL ?: "")
        }
    }

    /**
     * A null video does nothing. Otherwise the reels are fetched and handed to openReelsEvent only
     * if it is set.
     */
    private fun openReelsScreen(video: CoreVideo?) {
        video?.let {
            viewModelScope.launch {
                val reels = reelsRepository.getReels(it)
                openReelsEvent?.invoke(reels)
            }
        }
    }

    /**
     * Returning on an empty list keeps any earlier strategy alive. The first ad supplies the
     * definition, live-blog flag and position, while every ad's uuid becomes a key. For example,
     * three ad views give three keys but one ad request.
     */
    private suspend fun initializeTakeoverAdStrategy(adViews: List<EditorialAdView>) {
        if (adViews.isEmpty()) return
        val firstAd = adViews.first()
        val guidanceTokens = adViews.map { it.uuid }.toImmutableList()

        // The old strategy is destroyed before the replacement, so only one strategy holds a
        // native ad at a time.
        takeoverAdStrategy?.destroy()
        takeoverAdStrategy = TakeoverAdStrategy(
            isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER,
            isLiveBlogAd = firstAd.isLiveBlogAd,
            isTop = firstAd.isTop(),
            keys = guidanceTokens,
        )

        // In debug mode no network request is made and the strategy initializes itself.
        if (adUseCase.getIsDebugNativeAd()) {
            takeoverAdStrategy?.debugInitialize()
        } else {
            val gmsListener = GMSAdListener(
                onAdFailedToLoad = this::onTakeoverAdFailedToLoad,
                onAdImpression = this::onTakeoverAdImpression,
                onAdLoaded = this::onTakeoverAdLoaded,
            )

            // If no takeover ad is returned, the newly created strategy is left uninitialized.
            val takeOver = adUseCase.getTakeoverAd(
                firstAd.definition,
                gmsListener.value,
                emptyMap(),
            ) ?: return

            takeoverAdStrategy?.initialize(takeOver.nativeAd)
        }
    }

    /**
     * All three callbacks log the list name from the Success content. This is null while
     * contentState is not yet Success, which can happen because the ad request runs before
     * contentState is published.
     */
    private fun onTakeoverAdFailedToLoad(error: LoadAdError) {
        Timber.tag("Ads")
            .e("Takeover Ad(${(contentState as? ContentState.Success)?.data?.value?.dataContext?.listName}) Failed To Load! Error = $error")
        skeletonVisible = false
        // The event is forwarded to the strategy's own listener when one exists. Load and failure
        // both end the skeleton.
        takeoverAdStrategy?.adListener?.value?.onAdFailedToLoad(error)
    }

    private fun onTakeoverAdImpression() {
        Timber.tag("Ads")
            .e("Takeover Ad(${(contentState as? ContentState.Success)?.data?.value?.dataContext?.listName}) Impression Recorded!")
        takeoverAdStrategy?.adListener?.value?.onAdImpression()
    }

    private fun onTakeoverAdLoaded() {
        Timber.tag("Ads")
            .e("Takeover Ad(${(contentState as? ContentState.Success)?.data?.value?.dataContext?.listName}) Loaded Successfully!")
        skeletonVisible = false
        takeoverAdStrategy?.adListener?.value?.onAdLoaded()
    }

    private suspend fun setContent(
        content: Content,
    ) {
        // A null dataContext gives an empty tab name rather than null.
        _sectionTabName.value = content.dataContext?.sectionTabName.orEmpty()
        // The map placed on dataContext holds only the "section" entry. If dataContext is null,
        // the copy below stays null and this map is dropped.
        val matomo = persistentMapOf("section" to (content.dataContext?.listName.orEmpty()))
        // Runs before contentState is published, so the ad strategy is in place before the list
        // appears.
        initializeTakeoverAdStrategy(content.views?.filterIsInstance<EditorialAdView>().orEmpty())

        // View items the list cannot render are replaced by a placeholder.
        val viewItems = content.views?.map {
            // For example, a list of an EditorialViewItem and an unknown type maps to that item
            // plus one UnsupportedViewItem, keeping the positions of the other items.
            when (it) {
                is EditorialViewItem -> it
                is AdViewItem -> it
                is SportViewItem -> it
                else -> UnsupportedViewItem()
            }
        }?.toPersistentList()

        // The mapped content is wrapped in its own MutableState inside Success.
        val mappedContent: MutableState<Content?> = mutableStateOf(
            content.copy(
                views = viewItems,
                dataContext = content.dataContext?.copy(
                    map = matomo,
                ),
            ),
        )

        // Replaces any earlier Success or Error with the new content.
        contentState = ContentState.Success(mappedContent)
    }
}
