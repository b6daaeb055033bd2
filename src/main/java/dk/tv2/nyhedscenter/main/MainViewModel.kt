/*
 * Turns navigation inputs into LiveData events that the UI observes: bottom-navigation clicks,
 * intent URIs, events from the resolve bridge, widget article ids and a change in login state.
 * Each event is pushed into a private SingleLiveData field and exposed read-only through a getter
 * of the same name. Two coroutines started in init keep this going: one forwards resolve-bridge
 * events to onResolveEvent, the other posts openLauncherActivity whenever login is reported false.
 * The integer fields currentScreen and previousScreen record which screen was last requested, so
 * some requests are suppressed when repeated.
 */
package dk.tv2.nyhedscenter.main

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.common.livedata.SingleLiveData
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationBridge
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationItem
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationType
import dk.tv2.nyhedscenter.util.deeplink.DeepLinkAction
import dk.tv2.nyhedscenter.util.deeplink.DeepLinkActionType
import dk.tv2.nyhedscenter.util.deeplink.parseDeepLinkActionFromUri
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Injected by Hilt; the four collaborators are held for the ViewModel's lifetime and never
 * reassigned.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val podcastBridge: CorePodcastBridge,
    private val bottomNavigationBridge: CoreBottomNavigationBridge,
    private val resolveBridge: CoreResolveBridge,
) : ViewModel() {

    /**
     * Collected in collectResolveEvents; its current event is dispatched through onResolveEvent
     * and then acknowledged.
     */
    private val resolveBridgeState = resolveBridge.state
    /**
     * Holds the last uuid given to setCurrentArticleUuid, which compares against it to detect a
     * change of article.
     */
    private val currentArticleUuid = MutableStateFlow("")
    /**
     * Read once at construction; both the init collector and the public isLoggedIn() getter use
     * this same flow.
     */
    private val isLoggedIn: StateFlow<Boolean> = loginUseCase.isLoggedIn()

    /**
     * Written only by showBookmark, showSections and showPodcasts, just before they overwrite
     * currentScreen; read back by onSelectPreviousScreen.
     */
    private var previousScreen = SCREEN_NONE
    /**
     * Holds one of the SCREEN_ constants. The guarded show methods compare against it to skip a
     * repeat request; the other show methods overwrite it without saving the previous value.
     */
    private var currentScreen = SCREEN_NONE

    /**
     * Each field below is the mutable source for the matching public getter, so observers can read
     * but not emit.
     */
    private val showSectionListScreen = SingleLiveData<Unit>()
    private val showSectionScreen = SingleLiveData<DeepLinkAction>()
    private val showFrontpageScreen = SingleLiveData<Unit>()
    private val showBookmarkScreen = SingleLiveData<Unit>()
    private val showPodcastsScreen = SingleLiveData<Unit>()
    private val showPodcastScreen = SingleLiveData<Podcast>()
    private val showVideoScreen = SingleLiveData<Unit>()
    private val showMyPageScreen = SingleLiveData<Unit>()
    private val showNotificationSettingsScreen = SingleLiveData<Unit>()
    private val showRegionSettingsScreen = SingleLiveData<Unit>()
    private val showLatestNewsSettingsScreen = SingleLiveData<Unit>()
    private val showArticlePush = SingleLiveData<DeepLinkAction>()
    private val showArticleScreen = SingleLiveData<ShowArticleData>()
    private val showReelPush = SingleLiveData<String>()
    private val showReelScreen = SingleLiveData<Pair<CoreVideo, String?>>()
    private val showDeveloperSectionScreen = SingleLiveData<Unit>()
    private val showArticleWidget = SingleLiveData<String>()
    private val showThemeScreen = SingleLiveData<Unit>()
    private val showWidgetConfigurationScreen = SingleLiveData<Int>()
    private val openExternalLink = SingleLiveData<String>()
    private val openDeepLink = SingleLiveData<String>()
    private val openShareSheet = SingleLiveData<AndroidShareSheet>()
    private val openNewsList = SingleLiveData<Pair<String, String>>()
    private val sectionNavigateBack = SingleLiveData<Unit>()
    private val openLauncherActivity = SingleLiveData<Unit>()

    /**
     * Both coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            collectResolveEvents()
        }
        // A StateFlow hands its current value to a new collector. If the user is already logged
        // out at construction, openLauncherActivity is posted at once, and again on every later
        // false value.
        viewModelScope.launch {
            isLoggedIn().collectLatest {
                if (!it) {
                    openLauncherActivity.postValue(Unit)
                }
            }
        }
    }

    fun isLoggedIn(): StateFlow<Boolean> = isLoggedIn

    fun showSectionListScreen(): LiveData<Unit> = showSectionListScreen

    fun showSectionScreen(): LiveData<DeepLinkAction> = showSectionScreen

    fun showFrontpageScreen(): LiveData<Unit> = showFrontpageScreen

    fun showBookmarkScreen(): LiveData<Unit> = showBookmarkScreen

    fun showPodcastsScreen(): LiveData<Unit> = showPodcastsScreen

    fun showPodcastScreen(): LiveData<Podcast> = showPodcastScreen

    fun showVideoScreen(): LiveData<Unit> = showVideoScreen

    fun showMyPageScreen(): LiveData<Unit> = showMyPageScreen

    fun showArticlePush(): LiveData<DeepLinkAction> = showArticlePush

    fun showArticleScreen(): LiveData<ShowArticleData> = showArticleScreen

    fun showReelPush(): LiveData<String> = showReelPush
    fun showReelScreen(): LiveData<Pair<CoreVideo, String?>> = showReelScreen

    fun showDeveloperSectionScreen(): LiveData<Unit> = showDeveloperSectionScreen

    fun showArticleWidget(): LiveData<String> = showArticleWidget

    fun showNotificationSettingsScreen(): LiveData<Unit> = showNotificationSettingsScreen

    fun showRegionSettingsScreen(): LiveData<Unit> = showRegionSettingsScreen

    fun showLatestNewsSettingsScreen(): LiveData<Unit> = showLatestNewsSettingsScreen

    fun showThemeScreen(): LiveData<Unit> = showThemeScreen

    fun showWidgetConfigurationScreen(): LiveData<Int> = showWidgetConfigurationScreen

    fun openExternalLink(): LiveData<String> = openExternalLink
    fun openDeepLink(): LiveData<String> = openDeepLink
    fun openShareSheet(): LiveData<AndroidShareSheet> = openShareSheet
    fun openNewsList(): LiveData<Pair<String, String>> = openNewsList

    fun sectionNavigateBack(): LiveData<Unit> = sectionNavigateBack

    fun openLauncherActivity(): LiveData<Unit> = openLauncherActivity

    /**
     * collectLatest restarts the block for each new state; since onResolveEvent does not suspend,
     * each event is fully handled before the next arrives. A state with a null event is skipped.
     */
    private suspend fun collectResolveEvents() {
        resolveBridgeState.collectLatest { state ->
            state.event?.let { onResolveEvent(it) }
        }
    }

    /**
     * Always requests the front page first, which sets currentScreen to SCREEN_HOME. A non-null
     * widget article id is then posted after it.
     */
    fun onViewStarted(articleId: String?) {
        showSectionScreen(DeepLinkAction(DeepLinkActionType.OPEN_FRONT_PAGE))
        showArticleFromWidget(articleId)
    }

    /**
     * Uses .value, which sets the LiveData synchronously and must be called on the main thread.
     * onEventHandled is reached for every branch, including OpenSectionScreen, which emits
     * nothing.
     */
    fun onResolveEvent(event: CoreResolveBridgeState.Event) {
        when (event) {
            is CoreResolveBridgeState.OpenArticleEvent -> showArticleScreen.value = event.showArticleData
            is CoreResolveBridgeState.OpenDeeplinkEvent -> openDeepLink.value = event.value
            is CoreResolveBridgeState.OpenExternalLink -> openExternalLink.value = event.link
            is CoreResolveBridgeState.OpenReel -> showReelScreen.value = event.pair
            is CoreResolveBridgeState.OpenShareSheet -> openShareSheet.value = event.sheet
            is CoreResolveBridgeState.OpenDevelopSectionScreen -> showDeveloperSectionScreen.value = Unit
            is CoreResolveBridgeState.OpenSectionScreen -> { /* Nothing to show here */ }
            is CoreResolveBridgeState.OpenNewsList -> openNewsList.value = Pair(event.newsListId, event.newsListTitle)
        }
        resolveBridge.onEventHandled(event)
    }

    /**
     * Players are stopped only when the uuid differs from the stored one. Passing "a" then "a"
     * stops them once; passing "a" then "b" stops them twice. The minified player is left running.
     */
    fun setCurrentArticleUuid(uuid: String) {
        if (uuid != currentArticleUuid.value) {
            podcastBridge.stopAllPlayerInstancesExceptMinifiedPlayer()
        }

        currentArticleUuid.value = uuid
    }

    /**
     * The callbacks are wrapped in new lambdas and run inside viewModelScope, so a pending login
     * is cancelled if the ViewModel is cleared.
     */
    fun onLogInRequested(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        viewModelScope.launch {
            loginUseCase.safeLogin(activity, { onSuccess() }, { onFailure() })
        }
    }

    fun onRegisterRequested(activity: Activity, onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        viewModelScope.launch {
            loginUseCase.safeRegister(activity, { onSuccess() }, { onFailure() })
        }
    }

    private fun showLatestNewsSettings() {
        showLatestNewsSettingsScreen.postValue(Unit)
    }

    private fun showRegionSettings() {
        showRegionSettingsScreen.postValue(Unit)
    }

    private fun showNotificationSettings() {
        showNotificationSettingsScreen.postValue(Unit)
    }

    /**
     * A null id emits nothing; any other id is posted as-is.
     */
    fun showArticleFromWidget(articleId: String?) {
        if (articleId != null) {
            showArticleWidget.postValue(articleId)
        }
    }

    /**
     * Restores only currentScreen and leaves previousScreen alone. After HOME then showSections,
     * this sets current back to HOME while previous stays HOME, so a second call changes nothing.
     */
    fun onSelectPreviousScreen() {
        currentScreen = previousScreen
    }

    /**
     * Repeated requests while already on bookmarks emit nothing. The same guard pattern is used in
     * showSections and showPodcasts.
     */
    private fun showBookmark() {
        if (currentScreen != SCREEN_BOOKMARK) {
            showBookmarkScreen.postValue(Unit)
            previousScreen = currentScreen
            currentScreen = SCREEN_BOOKMARK
        }
    }

    private fun showSections() {
        if (currentScreen != SCREEN_SECTIONS) {
            showSectionListScreen.postValue(Unit)
            previousScreen = currentScreen
            currentScreen = SCREEN_SECTIONS
        }
    }

    private fun showPodcasts() {
        if (currentScreen != SCREEN_PODCASTS) {
            showPodcastsScreen.postValue(Unit)
            previousScreen = currentScreen
            currentScreen = SCREEN_PODCASTS
        }
    }

    /**
     * Unguarded, so every call emits. previousScreen is not updated, so onSelectPreviousScreen
     * returns to whatever was saved before.
     */
    fun showMyPage() {
        showMyPageScreen.postValue(Unit)
        currentScreen = SCREEN_MY_PAGE
    }

    /**
     * Unguarded and leaves previousScreen unchanged; each click re-emits even for the same
     * podcast.
     */
    private fun showPodcast(podcast: Podcast) {
        showPodcastScreen.postValue(podcast)
        currentScreen = SCREEN_PODCAST
    }

    fun onShowWidgetConfiguration(appWidgetId: Int) {
        showWidgetConfigurationScreen.postValue(appWidgetId)
        currentScreen = SCREEN_WIDGET_CONFIGURATION
    }

    /**
     * Only OPEN_FRONT_PAGE goes to the front page. Any other action, such as OPEN_SECTION or
     * OPEN_NEWS_LIST, is forwarded whole so the observer can read its details.
     */
    private fun showSectionScreen(deepLinkAction: DeepLinkAction) {
        if (deepLinkAction.action == DeepLinkActionType.OPEN_FRONT_PAGE) {
            showFrontpageScreen.postValue(Unit)
            currentScreen = SCREEN_HOME
        } else {
            showSectionScreen.postValue(deepLinkAction)
            currentScreen = SCREEN_SECTION
        }
    }

    /**
     * Skips the emission when video is already current. Unlike the bookmark, sections and podcasts
     * tabs, it does not record previousScreen.
     */
    private fun showBottomNavigationVideo() {
        when {
            currentScreen == SCREEN_VIDEO -> return
            else -> {
                showVideoScreen.postValue(Unit)
                currentScreen = SCREEN_VIDEO
            }
        }
    }

    /**
     * Tells the bottom-navigation bridge that the home item was selected, then always emits the
     * front page, even when home is already current.
     */
    fun onHomeClicked() {
        bottomNavigationBridge.onItemClick(CoreBottomNavigationType.getItem(CoreBottomNavigationType.NEWS_HOME))
        showSectionScreen(DeepLinkAction(DeepLinkActionType.OPEN_FRONT_PAGE))
    }

    fun onPodcastClick(podcast: Podcast) {
        showPodcast(podcast)
    }

    /**
     * A null URI is ignored. A URI with an http or https scheme is opened as an external link via
     * .value, which needs the main thread; every other scheme goes through
     * parseDeepLinkActionFromUri.
     */
    fun handleIntentUri(data: Uri?, activity: Activity? = null) {
        data?.let {
            if (it.scheme == "http" || it.scheme == "https") {
                openExternalLink.value = it.toString()
            } else {
                val deepLinkAction = parseDeepLinkActionFromUri(it)
                when (deepLinkAction.action) {
                    DeepLinkActionType.NONE -> Timber.e("Deep link failed. Unknown URI: $it")
                    DeepLinkActionType.OPEN_ARTICLE -> showArticlePush.postValue(deepLinkAction)
                    DeepLinkActionType.OPEN_BOOKMARKS -> showBookmark()
                    DeepLinkActionType.OPEN_LATEST_NEWS_SETTINGS -> showLatestNewsSettings()
                    // Login and register need an Activity; when none is passed these actions do
                    // nothing.
                    DeepLinkActionType.OPEN_LOGIN -> activity?.let { onLogInRequested(activity) }
                    DeepLinkActionType.OPEN_MY_PAGE -> showMyPage()
                    DeepLinkActionType.OPEN_FRONT_PAGE, DeepLinkActionType.OPEN_NEWS_LIST -> showSectionScreen(deepLinkAction)
                    DeepLinkActionType.OPEN_NOTIFICATION_SETTINGS -> showNotificationSettings()
                    DeepLinkActionType.OPEN_PODCASTS -> showPodcasts()
                    // Reads the podcast bridge's current state. When read-aloud is active with a
                    // non-empty article id, the article is pushed only if it is not already the
                    // visible one; in any other state the episode bottom sheet is shown.
                    DeepLinkActionType.OPEN_PODCAST -> podcastBridge.state.value.apply {
                        when {
                            isReadAloud && readAloudArticleId.isNotEmpty() -> {
                                if (podcastBridge.currentVisibleArticleId != readAloudArticleId) {
                                    showArticlePush.postValue(
                                        DeepLinkAction(
                                            DeepLinkActionType.OPEN_ARTICLE,
                                            readAloudArticleId
                                        )
                                    )
                                }
                            }
                            else -> podcastBridge.onShowPodcastEpisodeBottomSheet()
                        }
                    }
                    // Passes the parsed id on unchanged.
                    DeepLinkActionType.OPEN_REEL -> showReelPush(deepLinkAction.id)
                    DeepLinkActionType.OPEN_REGION_SETTINGS -> showRegionSettings()
                    DeepLinkActionType.OPEN_REGISTER -> activity?.let { onRegisterRequested(activity) }
                    DeepLinkActionType.OPEN_SECTION -> showSectionScreen(deepLinkAction)
                    DeepLinkActionType.OPEN_THEME -> showTheme()
                }
            }
        }
    }

    private fun showReelPush(id: String) {
        showReelPush.postValue(id)
    }

    private fun showTheme() {
        showThemeScreen.postValue(Unit)
    }

    fun onSectionNavigateBack() {
        sectionNavigateBack.postValue(Unit)
    }

    /**
     * Only five navigation types lead anywhere; GEMT opens bookmarks. Any other type is ignored
     * and leaves screen tracking untouched.
     */
    fun onBottomNavigationItemClick(item: CoreBottomNavigationItem) {
        when (item.type) {
            CoreBottomNavigationType.NEWS_HOME -> showSectionScreen(DeepLinkAction(DeepLinkActionType.OPEN_FRONT_PAGE))
            CoreBottomNavigationType.NEWS_SECTIONS -> showSections()
            CoreBottomNavigationType.NEWS_PODCAST -> showPodcasts()
            CoreBottomNavigationType.NEWS_VIDEO -> showBottomNavigationVideo()
            CoreBottomNavigationType.GEMT -> showBookmark()
            else -> {
                // Do not navigate to other screens
            }
        }
    }

    /**
     * Analytics.shared may be null, in which case only the resolve bridge is told about the
     * consent change.
     */
    fun onIsConsentGivenChanged(isConsentGiven: Boolean) {
        Analytics.shared?.onIsConsentGivenChanged(isConsentGiven)
        resolveBridge.onIsConsentGivenChanged(isConsentGiven)
    }

    /**
     * Screen ids are only compared for equality. SCREEN_NONE is the starting value, so the first
     * guarded request always emits.
     */
    companion object {

        private const val SCREEN_NONE = -1
        private const val SCREEN_HOME = 1
        private const val SCREEN_SECTIONS = 2
        private const val SCREEN_MY_PAGE = 3
        private const val SCREEN_BOOKMARK = 4
        private const val SCREEN_PODCASTS = 5
        private const val SCREEN_PODCAST = 6
        private const val SCREEN_WIDGET_CONFIGURATION = 7
        private const val SCREEN_VIDEO = 8
        private const val SCREEN_SECTION = 9
    }
}
