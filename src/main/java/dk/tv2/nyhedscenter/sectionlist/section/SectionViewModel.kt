/*
 * Holds the state of a screen of news tabs and routes its clicks. On creation it loads the tabs,
 * either from the API or as one tab built from the arguments, and publishes them through a
 * StateFlow. It then posts screen analytics. Lifecycle callbacks, tab selection and the tab-name
 * callback add further analytics posts, and flags keep the initial post from being repeated. Click
 * handlers forward navigation to the resolve bridge, and banner links are routed by their URI
 * scheme.
 */
package dk.tv2.nyhedscenter.sectionlist.section

import android.app.Application
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.playstore.MarketplaceUtils
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResource
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResourceType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionTab
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.player.entity.CoreVideo

import javax.inject.Inject

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SectionViewModel @Inject constructor(
    appEnvironment: AppEnvironment,
    savedStateHandle: SavedStateHandle,
    private val sectionApi: SectionEditorialApi,
    private val resolveBridge: CoreResolveBridge,
    private val marketplaceUtils: MarketplaceUtils,
    private val podcastBridge: CorePodcastBridge,
) : ViewModel() {
    companion object {
        private const val DEFAULT_TAB_TITLE = "Nyheder"
    }

    /**
     * When no arguments are saved under "key.args", a default SectionFragmentArgs is used, so the
     * screen still builds.
     */
    private val args = savedStateHandle.get<SectionFragmentArgs>("key.args") ?: SectionFragmentArgs()
    private val _state = MutableStateFlow(SectionState(appEnvironment, args.deepLink, args.newsListId, args.title, args.isHome))
    val state: StateFlow<SectionState> = _state.asStateFlow()
    private val analyticsScreen = if (args.isHome) Analytic.frontpageScreen else Analytic.sectionScreen
    /**
     * Set by both onCreated and onSectionTabNameReceived, so a non-home screen posts its initial
     * analytics only once, from whichever path fires first.
     */
    private var hasPostedInitialAnalytics = false
    /**
     * Set in onStop and cleared in onResume, so only a resume after a stop reposts analytics. The
     * first resume after creation posts nothing.
     */
    private var wasStopped: Boolean = false

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            val deepLink = _state.value.deepLink
            val newsListId = _state.value.newsListId
            // The branches are checked in order: home, then newsListId, then deepLink, then a
            // section id. Only the two API branches can fail. The built tabs reuse the screen
            // title and carry either the list id or the deep link.
            val tabs = when {
                _state.value.isHome -> runCatching { sectionApi.getSectionTabs().toPersistentList() }
                newsListId != null -> Result.success(
                    persistentListOf(SectionTab(_state.value.title, "", "", 0, null, newsListId))
                )
                deepLink != null -> Result.success(
                    persistentListOf(SectionTab(_state.value.title, deepLink, "", 0, null, null))
                )
                else -> runCatching { sectionApi.getSectionTabs(args.id).toPersistentList() }
            }
            // On failure the tab list is empty and isError is set, so the screen never keeps the
            // loading state.
            _state.update {
                it.copy(
                    isError = tabs.isFailure,
                    isLoading = false,
                    sectionTabs = tabs.getOrNull() ?: persistentListOf(),
                )
            }
            // A home screen posts its first tab title, or an empty string when there are no tabs.
            // A non-home screen posts "title|firstTab" only with two or more tabs. A single-tab
            // screen leaves the flag false, so onSectionTabNameReceived posts it later.
            if (tabs.isSuccess) {
                tabs.getOrNull()?.let {
                    if (_state.value.isHome) {
                        Analytics.shared?.post(analyticsScreen, it.firstOrNull()?.title ?: "")
                        hasPostedInitialAnalytics = true
                    } else if (it.size > 1) {
                        Analytics.shared?.post(analyticsScreen, "${_state.value.title}|${it.first().title}")
                        hasPostedInitialAnalytics = true
                    }
                }
            }
        }
    }

    fun onResume() {
        if (wasStopped) {
            wasStopped = false
            // Only the home screen reposts on resume, using the title of the last selected tab.
            if (_state.value.isHome)
                Analytics.shared?.post(analyticsScreen, _state.value.selectedTabTitle)
        }
    }

    fun onStop() {
        wasStopped = true
    }

    /**
     * A blank name falls back to the default, so title "Sport" with tabName " " posts
     * "Sport|Nyheder".
     */
    fun onSectionTabNameReceived(tabName: String) {
        if (!_state.value.isHome && !hasPostedInitialAnalytics) {
            Analytics.shared?.post(analyticsScreen, "${_state.value.title}|${tabName.ifBlank { DEFAULT_TAB_TITLE }}")
            hasPostedInitialAnalytics = true
        }
    }

    fun onTeaserClick(data: ShowArticleData) =
        resolveBridge.onTeaserClick(data)

    fun onReelItemClick(video: CoreVideo?, dataContext: String?) =
        resolveBridge.openReelsScreen(video, dataContext)

    fun onResolverActionClick(resolverAction: ResolverAction) {
        when (resolverAction) {
            is ResolverAction.OpenBannerLink -> {
                Analytics.shared?.post(Analytic.bannergroupSelected)
                openBannerLink(resolverAction)
            }
            is ResolverAction.OpenPlayLink -> resolveBridge.onOpenExternalLink(resolverAction.playLink)
            is ResolverAction.HandleTeaserClick -> (resolverAction.teaser as? GenericNewsTeaser)
                ?.let {
                    onTeaserClick(
                        ShowArticleData.EMPTY.copy(
                            articleId = it.referenceId,
                            parentDeck = it.parentDeck ?: "",
                            externalURL = it.externalURL,
                            contentType = it.contentType,
                            video = it.video,
                            type = it.teaserType,
                        )
                    )
                }

            is ResolverAction.OpenSportEditorialList -> Unit
            is ResolverAction.OpenTournamentList -> {}
        }
    }

    fun onDeepLinkClick(deepLink: String) =
        resolveBridge.onOpenDeepLink(deepLink)

    fun onTabSelected(index: Int, title: String) {

        // A previousTabIndex of -1 means no tab has been selected yet. For example, the first call
        // with index 0 posts nothing and stops no players. A later call with index 1 posts the
        // title and stops the players. Selecting index 1 again posts nothing.
        if (_state.value.previousTabIndex != -1 && _state.value.previousTabIndex != index) {
            if (_state.value.isHome) {
                Analytics.shared?.post(analyticsScreen, title)
            } else {
                Analytics.shared?.post(analyticsScreen, "${_state.value.title}|${title}")
            }
        }
        _state.update { it.copy(selectedTabIndex = index, selectedTabTitle = title) }
        // This check still sees the previous index, because the update above only changed the
        // selected fields. So every selection after the first stops the other players, even a
        // repeat of the same tab.
        if (_state.value.previousTabIndex != -1) {
            podcastBridge.stopAllPlayerInstancesExceptMinifiedPlayer()
        }
        if (_state.value.previousTabIndex != index) {
            _state.update { it.copy(previousTabIndex = index) }
        }
    }

    fun onOpenExternalLink(url: String) {
        resolveBridge.onOpenExternalLink(url)
    }

    /**
     * The video is wrapped in a brightcove LinkResource with empty strings, so the bridge handles
     * it like a resolved link.
     */
    fun onShowVideoScreen(video: CoreVideo) =
        resolveBridge.handleLink(LinkResource(LinkResourceType.brightcove, "", video), "")

    // Opens the link inside this app, in the installed target app, or else its store page.
    private fun openBannerLink(resolverAction: ResolverAction.OpenBannerLink) {
        // A deeplink with no scheme does nothing. If the scheme equals this process name, the link
        // opens in-app. Otherwise it opens in the installed app, or the app-store URL is opened
        // instead.
        val scheme = Uri.parse(resolverAction.deeplink).scheme
        if (scheme != null) {
            when {
                Application.getProcessName() == scheme -> resolveBridge.onOpenDeepLink(resolverAction.deeplink)
                marketplaceUtils.isAppInstalled(scheme) -> resolveBridge.onOpenExternalLink(resolverAction.deeplink)
                else -> resolveBridge.onOpenExternalLink(resolverAction.appStore)
            }
        }
    }
}
