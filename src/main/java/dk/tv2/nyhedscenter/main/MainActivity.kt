/*
 * Hosts every screen of the news app in one fragment container and turns MainViewModel LiveData
 * events, CoreNavigationViewModel state and intent data into fragment transactions, browser and
 * share intents, service starts and night-mode changes. onCreate sets up consent, theme
 * observation, the shared bottom sheets and Compose views first, then registers all observers, and
 * only then passes the launch intent's article id, URI and widget id to MainViewModel. Top-level
 * screens replace the container's content while detail screens are pushed onto the back stack.
 * CorePodcastBridgeViewModel is the shared audio state: it drives the playback service, the
 * minified player and the episode sheet, and several screens stop its non-minified players before
 * opening.
 */
package dk.tv2.nyhedscenter.main

import androidx.appcompat.app.AppCompatActivity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.common.sharesheet.launchTextShareSheet
import dk.tv2.android.core.common.web.safeOpenLinkInBrowser
import dk.tv2.android.core.common.util.AppIdentifier.NEWS
import dk.tv2.android.core.designsystem.TV2NewsTheme
import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.ui.podcastlist.episode.CorePodcastEpisodeBottomSheet
import dk.tv2.android.core.login.ui.UiModeViewModel
import dk.tv2.android.core.login.ui.onetrust.initOneTrustCMP
import dk.tv2.android.core.login.ui.onetrust.showPreferenceCenterUI
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackService
import dk.tv2.android.core.ui.article.CoreArticleArgs
import dk.tv2.android.core.ui.article.CoreArticleFragment
import dk.tv2.android.core.ui.bookmark.CoreBookmarkArgs
import dk.tv2.android.core.ui.bookmark.CoreBookmarkFragment
import dk.tv2.android.core.ui.bookmark.setupBookmarkAnimationBox
import dk.tv2.android.core.ui.bottomnavigation.setupBottomNavigationBar
import dk.tv2.android.core.ui.login.darkmode.loggedin.setupLoginDarkModeLoggedInBottomSheet
import dk.tv2.android.core.ui.login.darkmode.notloggedin.setupLoginDarkModeNotLoggedInBottomSheet
import dk.tv2.android.core.ui.login.feature.setupLoginFeatureBottomSheet
import dk.tv2.android.core.ui.mypage.CoreMyPageFragment
import dk.tv2.android.core.ui.mypage.CoreMyPageFragmentArgs
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeFragment
import dk.tv2.android.core.ui.mypage.feedback.CoreFeedbackFragment
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsFragment
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationFragment
import dk.tv2.android.core.ui.mypage.CoreMyPageItem
import dk.tv2.android.core.ui.navigation.CoreNavigationState
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel
import dk.tv2.android.core.ui.podcastlist.CorePodcastListArgs
import dk.tv2.android.core.ui.podcastlist.CorePodcastListFragment
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel
import dk.tv2.android.core.ui.podcastlist.podcast.CoreMinifiedPlayer
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastArgs
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastFragment
import dk.tv2.android.core.ui.podcastlist.podcast.findPodcastMinifiedPlayerBottomPadding
import dk.tv2.android.core.ui.reellist.CoreReelListArgs
import dk.tv2.android.core.ui.reellist.CoreReelListFragment
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.analytics.util.NavigationSource
import dk.tv2.android.core.common.fragment.addFragmentToStack
import dk.tv2.android.core.common.fragment.isBackStackEmpty
import dk.tv2.android.core.common.fragment.popBackStack
import dk.tv2.android.core.common.fragment.replaceFragment
import dk.tv2.nyhedscenter.CoreDeveloperModeFragment
import dk.tv2.nyhedscenter.LauncherActivity
import dk.tv2.nyhedscenter.NyhedscenterApplication
import dk.tv2.nyhedscenter.BuildConfig
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.ActivityMainBinding
import dk.tv2.nyhedscenter.region.RegionFragment
import dk.tv2.nyhedscenter.region.RegionFragmentArgs
import dk.tv2.nyhedscenter.region.setupRegionDialog
import dk.tv2.nyhedscenter.sectionlist.SectionListFragment
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperFragment
import dk.tv2.nyhedscenter.sectionlist.section.SectionFragment
import dk.tv2.nyhedscenter.sectionlist.section.SectionFragmentArgs
import dk.tv2.nyhedscenter.util.deeplink.DeepLinkAction
import dk.tv2.nyhedscenter.util.deeplink.DeepLinkActionType
import dk.tv2.nyhedscenter.widget.NewsTeaserHomeScreenWidgetConfigurationFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every screen is a fragment placed in R.id.fragment_container; the activity itself only routes
 * events and owns the audio service lifecycle.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * All four view models are activity-scoped, so each keeps one instance across configuration
     * changes for as long as this activity stays in scope.
     */
    private val viewModel: MainViewModel by viewModels()
    private val uiModeViewModel: UiModeViewModel by viewModels()
    private val podcastBridgeViewModel: CorePodcastBridgeViewModel by viewModels()
    private val coreNavigationViewModel: CoreNavigationViewModel by viewModels()

    /**
     * Views must exist before the setup calls touch binding. Observers are registered before the
     * intent is handed to the view model, so the events it produces already have a consumer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Lets content draw behind the system bars; insets are then handled by the views, e.g. the
        // minified player's bottom padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        // The consent callback wraps the view model so that consent results are passed back to it.
        initOneTrustCMP(NEWS, OnCreateConsentFunction(viewModel))
        observeUiMode()
        setupCoreBindings()
        setupPodcastMinifiedPlayer()
        setupPodcastEpisodeBottomSheet()
        observeData()
        // The extra is null on a normal launch, and the view model receives that null unchanged.
        viewModel.onViewStarted(intent.getStringExtra(EXTRA_ARTICLE_ID))
        intent?.let {
            // The URI in intent.data may be null; it is forwarded unchanged.
            viewModel.handleIntentUri(it.data, this)
        }
        // A launch with no widget id in the intent does nothing here.
        handleWidgetConfiguration(intent)
    }

    private fun setupCoreBindings() {
        binding.loginFeatureBottomSheet.setupLoginFeatureBottomSheet()
        binding.loginDarkModeNotLoggedInBottomSheet.setupLoginDarkModeNotLoggedInBottomSheet()
        binding.loginDarkModeLoggedInBottomSheet.setupLoginDarkModeLoggedInBottomSheet(NEWS)
        binding.bookmarkAnimationBox.setupBookmarkAnimationBox(NEWS)
        binding.bottomNavigation.setupBottomNavigationBar(NEWS, viewModel::onBottomNavigationItemClick)
        binding.setupRegionDialog()
    }

    /**
     * Every touch or key interaction is forwarded to analytics; when Analytics.shared is null the
     * call is skipped.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        Analytics.shared?.onUserInteraction()
    }

    /**
     * Runs in lifecycleScope, so collection continues until destroy, even while stopped;
     * collectLatest cancels unfinished handling when a newer mode arrives.
     */
    private fun observeUiMode() {
        lifecycleScope.launch {
            uiModeViewModel.uiMode.collectLatest {
                observeUiModeChange(it)
            }
        }
    }

    /**
     * Login state is sampled only when the mode changes, so a login or logout alone does not
     * re-run this.
     */
    private fun observeUiModeChange(mode: UiMode?) {
        setUiMode(mode, viewModel.isLoggedIn().value)
    }

    /**
     * Dark or system-following modes are honoured only for logged-in users; everyone else is
     * forced to light. E.g. FOLLOW_SYSTEM while logged in gives MODE_NIGHT_FOLLOW_SYSTEM,
     * FOLLOW_SYSTEM while logged out gives MODE_NIGHT_NO, and any other non-LIGHT mode while
     * logged in gives MODE_NIGHT_YES.
     */
    internal fun setUiMode(
        uiMode: UiMode?,
        isLoggedIn: Boolean,
    ) {
        // A null mode keeps the current night mode unchanged.
        uiMode ?: return

        if (uiMode != UiMode.LIGHT && isLoggedIn) {
            if (uiMode == UiMode.FOLLOW_SYSTEM) {
                // setDefaultNightMode is app-wide, and AppCompat recreates started activities when
                // the value actually changes.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * Every onResult registration is tied to this activity's lifecycle and ignores null values, so
     * each screen opens only for a non-null event.
     */
    private fun observeData() {
        // The activity finishes when nothing is stacked to return to; otherwise only the top
        // fragment is popped.
        viewModel.sectionNavigateBack().onResult { isHome ->
            when {
                isBackStackEmpty() -> finish()
                else -> popBackStack()
            }
        }

        viewModel.showSectionListScreen().onResult { showSectionsListScreen() }

        viewModel.showSectionScreen().onResult(::showSectionScreen)

        viewModel.showFrontpageScreen().onResult { showFrontpageScreen() }

        viewModel.showBookmarkScreen().onResult { showBookmarkScreen() }

        viewModel.showPodcastsScreen().onResult { showPodcastsScreen() }

        viewModel.showPodcastScreen().onResult(::showPodcastScreen)

        viewModel.showMyPageScreen().onResult { showMyPageScreen() }

        viewModel.showLatestNewsSettingsScreen().onResult { showMyPageLatestNewsScreen() }

        viewModel.showNotificationSettingsScreen().onResult { showMyPageNotificationScreen() }

        viewModel.showRegionSettingsScreen().onResult { showMyPageRegionScreen() }

        // Push-opened articles are the only route here that carries a pinnedViewId; the content
        // type is left empty.
        viewModel.showArticlePush().onResult {
            showArticleScreen(
                id = it.id,
                pinnedViewId = it.pinnedViewId,
                navigationSource = NavigationSource.Article(NavigationSource.Push.name),
                contentType = "",
            )
        }

        // The event value is the article id alone, so the pinned view and content type are empty
        // strings.
        viewModel.showArticleWidget().onResult { id ->
            showArticleScreen(
                id = id,
                pinnedViewId = "",
                navigationSource = NavigationSource.Article(NavigationSource.Widget.name),
                contentType = "",
            )
        }

        // The only article route that passes a real content type, taken from the event's
        // contentType value.
        viewModel.showArticleScreen().onResult {
            showArticleScreen(
                id = it.articleId,
                pinnedViewId = "",
                navigationSource = NavigationSource.Article(""),
                contentType = it.contentType.value,
            )
        }

        viewModel.showWidgetConfigurationScreen().onResult { id ->
            showWidgetConfigurationScreen(id)
        }

        // Both service callbacks go through guards that check audioPlayerState.isServiceRunning,
        // so repeated events do not start or stop the service twice.
        podcastBridgeViewModel.startAudioService().onResult {
            onStartAudioService()
        }

        podcastBridgeViewModel.stopAudioService().onResult {
            onStopAudioService()
        }

        viewModel.showThemeScreen().onResult { showMyPageDarkModeScreen() }

        // The emitted value is used as the reel id, with Push as the navigation source.
        viewModel.showReelPush().onResult {
            showReelListScreen(
                id = it,
                navigationSource = NavigationSource.Link.getSource(NavigationSource.Push),
            )
        }

        // Opens the reel list with no reel id and no video, using Video as the source.
        viewModel.showVideoScreen().onResult {
            showReelListScreen(
                id = null,
                navigationSource = NavigationSource.Link.getSource(NavigationSource.Video),
            )
        }

        // The event is a pair of video and optional source; a null source becomes an empty string.
        viewModel.showReelScreen().onResult { (coreVideo, navigationSource) ->
            showReelListScreen(coreVideo = coreVideo, navigationSource = navigationSource.orEmpty())
        }

        viewModel.showDeveloperSectionScreen().onResult {
            addFragmentToStack(SectionDeveloperFragment(), R.id.fragment_container)
        }

        viewModel.openExternalLink().onResult(::onExternalLinkAction)

        viewModel.openDeepLink().onResult(::onDeepLinkAction)

        viewModel.openShareSheet().onResult(::onShowShareSheetAction)

        // The pair's first value is the news list id and the second is the screen title.
        viewModel.openNewsList().onResult { newsListPair ->
            addFragmentToStack(
                fragment =
                    SectionFragment.newInstance(
                        args =
                            SectionFragmentArgs(
                                title = newsListPair.second,
                                newsListId = newsListPair.first,
                            ),
                    ),
                containerId = R.id.fragment_container,
            )
        }

        viewModel.openLauncherActivity().onResult { openLauncherActivity() }

        // The flow collectors start after the LiveData observers and run in lifecycleScope until
        // destroy.
        collectNavigationEvents()
        collectBackgroundEvents()
    }

    /**
     * collectLatest cancels a routing that is still running if a newer navigation state arrives.
     */
    private fun collectNavigationEvents() {
        lifecycleScope.launch {
            coreNavigationViewModel.state.collectLatest {
                observeNavigationState(it)
            }
        }
    }

    /**
     * Routes the pending navigation event to the matching screen and marks it as handled.
     */
    private fun observeNavigationState(data: CoreNavigationState) {
        // The event may be null, which routes nowhere but is still acknowledged below.
        val action = data.event
        when (action) {
            is CoreNavigationState.MyPageRowClick -> when (action.item) {
                // Items mapped to Unit open nothing from this activity.
                CoreMyPageItem.Location -> Unit
                CoreMyPageItem.DarkMode -> showMyPageDarkModeScreen()
                CoreMyPageItem.CustomerService -> Unit
                CoreMyPageItem.Developer -> showMyPageDeveloperModeScreen()
                CoreMyPageItem.LatestNews -> showMyPageLatestNewsScreen()
                CoreMyPageItem.WaterTemperature -> Unit
                CoreMyPageItem.Notification -> showMyPageNotificationScreen()
                CoreMyPageItem.LocalNews -> showMyPageRegionScreen()
                CoreMyPageItem.Photo -> Unit
                CoreMyPageItem.Feedback -> showMyPageFeedbackScreen()
                CoreMyPageItem.PrivacyPolicy -> Unit
                CoreMyPageItem.OneTrust -> showMyPageOneTrustScreen()
            }

            is CoreNavigationState.NavigateToHome -> viewModel.onHomeClicked()

            is CoreNavigationState.BookmarkNavigateToArticle -> showArticleScreen(
                action.id,
                "",
                NavigationSource.Article(NavigationSource.Bookmark.name),
                "",
            )

            is CoreNavigationState.PodcastListNavigateToPodcast -> viewModel.onPodcastClick(
                action.podcast
            )

            is CoreNavigationState.OpenDeepLink -> handleDeepLink(action.deepLink)

            is CoreNavigationState.ArticlePodcastEpisodeTitleClick -> viewModel.onPodcastClick(
                Podcast.EMPTY.copy(
                    name = action.episode.podcastName,
                    id = action.episode.podcastId.orEmpty()
                )
            )

            is CoreNavigationState.CoreResolveEvent -> viewModel.onResolveEvent(action.event)

            is CoreNavigationState.SetCurrentArticleUuid -> viewModel.setCurrentArticleUuid(action.uuid)

            // Counts all fragments added to the fragment manager, not back stack entries. With
            // three or more, the top one is popped and the view model is told to reselect the
            // previous screen; with two or fewer it goes home.
            CoreNavigationState.BookmarkNavigateBack ->
                // Go back to the previous screen if one is stacked, otherwise return home
                if (supportFragmentManager.fragments.size > 2) {
                    popBackStack()
                    onSelectPreviousScreen()
                } else {
                    viewModel.onHomeClicked()
                }

            CoreNavigationState.NavigateToMyPage -> showMyPageScreen()

            CoreNavigationState.PodcastNavigateBack -> popBackStack()

            is CoreNavigationState.SectionListNavigateToSection,
            null -> Unit
        }

        // Acknowledged only after the route above has run, for every state, including one with a
        // null event.
        coreNavigationViewModel.onEventHandled(data.event)
    }

    /**
     * Assumes the application object is NyhedscenterApplication; any other type throws
     * ClassCastException at the cast.
     */
    private fun collectBackgroundEvents() {
        lifecycleScope.launch {
            (application as NyhedscenterApplication).isAppInBackground.collectLatest {
                observeBackgroundChange(it)
            }
        }
    }

    private fun observeBackgroundChange(inBackground: Boolean) {
        // Posts only when the app moves to the background while podcast audio plays; returning to
        // the foreground posts nothing.
        if (inBackground && podcastBridgeViewModel.state.value.isAudioPlaying) {
            Analytics.shared?.post(Analytic.backgroundPodcast)
        }
    }

    private fun onExternalLinkAction(link: String) {
        safeOpenLinkInBrowser(link)
    }

    /**
     * Deep links from the view model pass through the same parsing and error handling as
     * navigation-state deep links.
     */
    private fun onDeepLinkAction(deepLink: String) {
        handleDeepLink(deepLink)
    }

    private fun onShowShareSheetAction(shareSheet: AndroidShareSheet) {
        launchTextShareSheet(shareSheet)
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task and starts the launcher as its
     * new root; finish() ends this activity explicitly as well.
     */
    private fun openLauncherActivity() {
        val intent =
            Intent(this, LauncherActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        startActivity(intent)
        finish()
    }

    /**
     * Both overloads fill the unused argument with null, so a reel list is opened either from a
     * video object or from a reel id.
     */
    private fun showReelListScreen(
        coreVideo: CoreVideo,
        navigationSource: String,
    ) {
        showReelListScreen(coreVideo = coreVideo, id = null, navigationSource = navigationSource)
    }

    private fun showReelListScreen(
        id: String?,
        navigationSource: String,
    ) {
        showReelListScreen(coreVideo = null, id = id, navigationSource = navigationSource)
    }

    /**
     * The players are stopped before the fragment is added, so the reel player does not start
     * alongside other audio.
     */
    private fun showReelListScreen(
        coreVideo: CoreVideo?,
        id: String?,
        navigationSource: String,
    ) {
        // Stop all but miniplayer when entering video player screen.
        podcastBridgeViewModel.stopAllPlayerInstancesExceptMinifiedPlayer()

        addFragmentToStack(
            fragment =
                CoreReelListFragment.newInstance(
                    args =
                        CoreReelListArgs(
                            appIdentifier = NEWS,
                            navigationSource = navigationSource,
                            coreVideo = coreVideo,
                            reelId = id,
                        ),
                ),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Analytics onStart is tied to resume rather than start, which pairs it with onPause below.
     */
    override fun onResume() {
        super.onResume()
        Analytics.shared?.onStart()
    }

    /**
     * Calls the bridge view model directly rather than the guarded onStopAudioService, on every
     * destruction, including recreation after a night-mode change.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stop the audio service when the activity is destroyed.
        podcastBridgeViewModel.onStopAudioService()
    }

    private fun onStartAudioService() {
        // Skipping when the service is already running stops a second start request for the same
        // service.
        if (podcastBridgeViewModel.audioPlayerState.value.isServiceRunning) return
        // Under the platform's foreground service rule, the service must call startForeground
        // shortly after this start.
        startForegroundService(Intent(this, FreeAudioPlaybackService::class.java))
    }

    private fun onStopAudioService() {
        // Without a running service there is nothing to stop, so the call returns early.
        if (!podcastBridgeViewModel.audioPlayerState.value.isServiceRunning) return
        stopService(Intent(this, FreeAudioPlaybackService::class.java))
    }

    /**
     * getIntent() still returns the original intent here because setIntent is not called; only the
     * new intent's data and extras are handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.handleIntentUri(intent.data, this)
        // Unlike onCreate, which calls onViewStarted, a reused activity reports the article id as
        // a widget open; that id may be null.
        viewModel.showArticleFromWidget(intent.getStringExtra(EXTRA_ARTICLE_ID))
        handleWidgetConfiguration(intent)
    }

    /**
     * A missing extra yields INVALID_APPWIDGET_ID, so only intents from a widget configuration
     * request open the configuration screen.
     */
    private fun handleWidgetConfiguration(intent: Intent) {
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        viewModel.onShowWidgetConfiguration(appWidgetId)
    }

    /**
     * Replaces the current content instead of stacking it, as the podcast list, front page and
     * widget configuration also do.
     */
    private fun showSectionsListScreen() {
        replaceFragment(
            fragment = SectionListFragment(),
            containerId = R.id.fragment_container,
        )
    }

    private fun showFrontpageScreen() {
        showSectionScreen(
            deepLinkAction =
                DeepLinkAction(action = DeepLinkActionType.OPEN_FRONT_PAGE),
        )
    }

    /**
     * OPEN_FRONT_PAGE replaces the container with the home section. Any other action pushes a
     * section built from the action's deep link, id and title, with a null title becoming "".
     */
    internal fun showSectionScreen(deepLinkAction: DeepLinkAction) {
        if (deepLinkAction.action == DeepLinkActionType.OPEN_FRONT_PAGE) {
            replaceFragment(
                fragment =
                    SectionFragment.newInstance(
                        args =
                            SectionFragmentArgs(
                                isHome = true,
                            ),
                    ),
                containerId = R.id.fragment_container,
            )
        } else {
            addFragmentToStack(
                fragment =
                    SectionFragment.newInstance(
                        args =
                            SectionFragmentArgs(
                                deepLink = deepLinkAction.deepLink,
                                id = deepLinkAction.id,
                                title = deepLinkAction.title.orEmpty(),
                            ),
                    ),
                containerId = R.id.fragment_container,
            )
        }
    }

    /**
     * Bookmarks, My Page, the theme screen, widget configuration and reels stop the other players
     * before opening; the remaining screens leave playback alone.
     */
    private fun showBookmarkScreen() {
        // Stop all but miniplayer when entering bookmark screen.
        podcastBridgeViewModel.stopAllPlayerInstancesExceptMinifiedPlayer()

        addFragmentToStack(
            fragment =
                CoreBookmarkFragment.newInstance(
                    args = CoreBookmarkArgs(appIdentifier = NEWS),
                ),
            containerId = R.id.fragment_container,
        )
    }

    private fun showPodcastsScreen() {
        replaceFragment(
            fragment =
                CorePodcastListFragment.newInstance(
                    args = CorePodcastListArgs(appIdentifier = NEWS),
                ),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Maps podcast fields onto the screen arguments: referenceId as the ref id, description as the
     * tag line and imageURL as the image.
     */
    private fun showPodcastScreen(podcast: Podcast) {
        addFragmentToStack(
            fragment =
                CorePodcastFragment.newInstance(
                    args =
                        CorePodcastArgs(
                            podcastRefId = podcast.referenceId,
                            title = podcast.title,
                            podcastTagLine = podcast.description,
                            podcastImage = podcast.imageURL,
                        ),
                ),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Only BuildConfig.VERSION_NAME is passed as versionNameAndBuildNumber.
     */
    internal fun showMyPageScreen() {
        // Stop all but miniplayer when entering mypage screen.
        podcastBridgeViewModel.stopAllPlayerInstancesExceptMinifiedPlayer()

        addFragmentToStack(
            fragment =
                CoreMyPageFragment.newInstance(
                    args =
                        CoreMyPageFragmentArgs(
                            appIdentifier = NEWS,
                            versionNameAndBuildNumber = BuildConfig.VERSION_NAME,
                        ),
                ),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Uses replace, so the widget configuration screen becomes the container's only content rather
     * than sitting on top of the stack.
     */
    private fun showWidgetConfigurationScreen(appWidgetId: Int) {
        // Stop all but miniplayer when entering widget configuration screen.
        podcastBridgeViewModel.stopAllPlayerInstancesExceptMinifiedPlayer()

        replaceFragment(
            fragment =
                NewsTeaserHomeScreenWidgetConfigurationFragment.newInstance(appWidgetId),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * shouldNavigateToHome is false because this region screen is opened from My Page settings.
     */
    internal fun showMyPageRegionScreen() {
        addFragmentToStack(
            fragment =
                RegionFragment.newInstance(
                    args = RegionFragmentArgs(shouldNavigateToHome = false),
                ),
            containerId = R.id.fragment_container,
        )
    }

    internal fun showMyPageNotificationScreen() {
        addFragmentToStack(
            fragment = CoreNotificationFragment(),
            containerId = R.id.fragment_container,
        )
    }

    internal fun showMyPageLatestNewsScreen() {
        addFragmentToStack(
            fragment = CoreLatestNewsFragment(),
            containerId = R.id.fragment_container,
        )
    }

    internal fun showMyPageDarkModeScreen() {
        // Stop all but miniplayer when entering theme screen.
        podcastBridgeViewModel.stopAllPlayerInstancesExceptMinifiedPlayer()

        addFragmentToStack(
            fragment = CoreDarkModeFragment(),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Opens the consent preference center, with its results passed back through the view model.
     */
    internal fun showMyPageOneTrustScreen() {
        showPreferenceCenterUI(OneTrustConsentFunction(viewModel))
    }

    internal fun showMyPageDeveloperModeScreen() {
        addFragmentToStack(
            fragment = CoreDeveloperModeFragment(),
            containerId = R.id.fragment_container,
        )
    }

    internal fun showMyPageFeedbackScreen() {
        addFragmentToStack(
            fragment = CoreFeedbackFragment(),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * The public overload takes an already-resolved source string; calls passing a
     * NavigationSource resolve to the private overload below.
     */
    fun showArticleScreen(
        id: String,
        pinnedViewId: String,
        navigationSource: String,
        contentType: String,
    ) {
        addFragmentToStack(
            fragment =
                CoreArticleFragment.newInstance(
                    args =
                        CoreArticleArgs(
                            appIdentifier = NEWS,
                            id = id,
                            contentType = contentType,
                            navigationSource = navigationSource,
                            pinnedViewId = pinnedViewId,
                        ),
                ),
            containerId = R.id.fragment_container,
        )
    }

    /**
     * Converts the NavigationSource through NavigationSource.Link.getSource before delegating,
     * e.g. a Bookmark article source becomes the string the article screen receives.
     */
    private fun showArticleScreen(
        id: String,
        pinnedViewId: String,
        navigationSource: NavigationSource,
        contentType: String,
    ) {
        showArticleScreen(id, pinnedViewId, NavigationSource.Link.getSource(navigationSource), contentType)
    }

    private fun setupPodcastMinifiedPlayer() {
        // Padding is set inside the composition, so it is recalculated on each recomposition from
        // findPodcastMinifiedPlayerBottomPadding.
        binding.minifiedPlayer.setContent {
            binding.minifiedPlayer.setPadding(
                0,
                0,
                0,
                findPodcastMinifiedPlayerBottomPadding(),
            )
            // remember keyed on the bridge view model keeps the same function reference across
            // recompositions, so the player is not recomposed just because of a new lambda.
            CoreMinifiedPlayer(
                appIdentifier = NEWS,
                onStopAudioService = remember(podcastBridgeViewModel) { podcastBridgeViewModel::onStopAudioService },
            )
        }
    }

    private fun setupPodcastEpisodeBottomSheet() {
        // collectAsState recomposes the sheet on every bridge state change; all three sheet inputs
        // come from one snapshot of that state.
        binding.podcastEpisodeBottomSheet.setContent {
            val bridgeState = podcastBridgeViewModel.state.collectAsState()

            val uiMode = uiModeViewModel.uiMode.collectAsState().value
            // The sheet follows the same ui mode flow that drives the app-wide night mode.
            TV2NewsTheme(uiMode = uiMode) {
                CorePodcastEpisodeBottomSheet(
                    isEpisodeBottomSheetShown = bridgeState.value.isEpisodeBottomSheetShown,
                    shownEpisode = bridgeState.value.shownEpisode,
                    currentEpisode = bridgeState.value.currentEpisode,
                    episodeSheetAction = remember(podcastBridgeViewModel) { podcastBridgeViewModel::onPodcastEpisodeAction },
                )
            }
        }
    }

    /**
     * Also used for deep links coming from navigation state and the view model; it is public, so
     * it can be reached from outside this activity.
     */
    fun handleDeepLink(deepLink: String) {
        // Both parsing and view model handling are inside try, so any exception is logged with the
        // URL and the deep link is dropped without being rethrown.
        try {
            viewModel.handleIntentUri(deepLink.toUri(), this)
        } catch (e: Exception) {
            Timber.e("Deep link failed. Deep link URL: $deepLink")
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.shared?.onPause()
    }

    // Delivers only non-null values to the action.
    private fun <T> LiveData<T>.onResult(action: (T) -> Unit) {
        // Bound to this activity as LifecycleOwner, so actions run only while it is started, the
        // observer is removed on destroy, and the latest value is delivered again when the
        // activity becomes active, e.g. after recreation.
        observe(this@MainActivity) {
            if (it != null) {
                action(it)
            }
        }
    }

    companion object {
        /**
         * Intent extra key read in both onCreate and onNewIntent for the article id.
         */
        const val EXTRA_ARTICLE_ID = "extra.article.id"
    }

    /**
     * Called after BookmarkNavigateBack pops a screen so the view model can move its selection
     * back to the previous screen.
     */
    fun onSelectPreviousScreen() {
        viewModel.onSelectPreviousScreen()
    }
}
