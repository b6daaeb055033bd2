/*
 * Turns editorial link, teaser and section taps into navigation requests held in one observable
 * state. Most entry points write a single pending `event`, which the consumer observes, acts on
 * and clears with `onEventHandled`. Posting a new event before the old one is handled replaces it.
 * Fullscreen video and consent live in separate fields that events do not touch; the video stays
 * set until `onCloseFullscreen`.
 */
package dk.tv2.android.core.editorial.ui.resolver

import dagger.hilt.android.scopes.ActivityRetainedScoped
import android.net.Uri
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.sharesheet.AndroidShareSheet
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResource
import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResourceType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ContentType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.TeaserType
import dk.tv2.android.core.editorial.domain.entity.article.ShowArticleData
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState.OpenDeeplinkEvent
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState.OpenDevelopSectionScreen
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState.OpenExternalLink
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState.OpenReel
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.sharedsport.domain.entity.section.Section
import dk.tv2.android.core.sharedsport.domain.entity.section.SectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * CoreResolveBridge handles navigation within the Editorial Module.
 *
 * Navigation requests are published as events through [state]; the consumer
 * should call [onEventHandled] once an event has been acted upon.
 */
@ActivityRetainedScoped
class CoreResolveBridge @Inject constructor() {
    /**
     * Every write goes through `update`, which applies the `copy` atomically, so concurrent calls
     * changing different fields do not overwrite each other.
     */
    private val _state = MutableStateFlow(CoreResolveBridgeState())
    val state = _state.asStateFlow()

    fun handleLink(
        linkResource: LinkResource?,
        linkValue: String,
    ) {
        // Without a resource only the raw string is left, so it is opened as an external link, or
        // as its `fallback` query parameter when one is present.
        if (linkResource == null) {
            handlePlayFallbackLink(linkValue)
            return
        }

        handleLinkResource(linkResource)
    }

    private fun handleLinkResource(linkResource: LinkResource) {
        when (val resourceType = linkResource.resourceType) {
            // Only the id comes from the resource; the other fields are fixed.
            // `ContentType.ARTICLE` makes `onTeaserClick` route it to `onOpenArticle`.
            LinkResourceType.article -> onTeaserClick(
                ShowArticleData(
                    articleId = linkResource.value,
                    articleNumber = -1,
                    title = "Link",
                    sections = emptyList(),
                    topic = "",
                    contentType = ContentType.ARTICLE,
                    type = TeaserType.POWER_LINK
                )
            )

            // No reel context is passed, and a null video leaves the state unchanged.
            LinkResourceType.reel -> openReelsScreen(linkResource.video)

            LinkResourceType.liveblog -> {
                onTeaserClick(
                    ShowArticleData(
                        articleId = linkResource.value,
                        articleNumber = -1,
                        title = "Link",
                        sections = emptyList(),
                        topic = "",
                        contentType = ContentType.LIVEBLOG,
                        type = TeaserType.POWER_LINK,
                    )
                )
            }

            LinkResourceType.external -> onExternalLink(linkResource.value)

            // Internal links take the same path as external ones, so they are also posted as
            // exit-link analytics.
            LinkResourceType.internal -> onExternalLink(linkResource.value)

            LinkResourceType.deeplink -> onOpenDeepLink(linkResource.value)

            // Sets the fullscreen video field rather than posting an event.
            LinkResourceType.brightcove -> showVideoFromObject(linkResource.video)

            LinkResourceType.unresolved -> {
                // unresolved FEC link
            }
        }
    }

    fun openReelsScreen(
        reel: CoreVideo?,
        reelContext: String? = null
    ) {
        // A null reel is ignored, with no event and no log.
        if (reel != null) {
            _state.update {
                it.copy(
                    event = OpenReel(reel to reelContext)
                )
            }
        }
    }

    fun openDevelopSectionScreen() {
        _state.update {
            it.copy(
                event = OpenDevelopSectionScreen
            )
        }
    }

    private fun showVideoFromObject(video: CoreVideo?) {
        if (video != null) {
            // Only these seven fields are carried into the new object, and a null image or title
            // becomes an empty string.
            val coreVideo = CoreVideo(
                accountId = video.accountId,
                videoId = video.videoId,
                policyKey = video.policyKey,
                ad = video.ad,
                image = video.image ?: "",
                title = video.title ?: "",
                state = video.state,
            )
            // This field is independent of `event`, so `onEventHandled` does not clear it; only
            // `onCloseFullscreen` does.
            _state.update {
                it.copy(
                    fullscreenVideo = coreVideo
                )
            }
        }
    }

    fun onCloseFullscreen() {
        _state.update {
            it.copy(fullscreenVideo = null)
        }
    }

    /**
     * Open a deeplink link
     *
     * @param deepLink Deeplink to open
     */
    fun onOpenDeepLink(deepLink: String) {
        if (deepLink.startsWith("https:") || deepLink.startsWith("http:")) {
            onExternalLink(deepLink)
        } else {
            _state.update {
                it.copy(
                    event = OpenDeeplinkEvent(deepLink)
                )
            }
        }
    }

    /**
     * Tracks the exit link and opens the given [link] as an external link
     * @param link String
     */
    fun onExternalLink(link: String) {
        // `Analytics.shared` may be null; tracking is then skipped, but the link still opens.
        Analytics.shared?.post(Analytic.exitLinkEvent, link)
        onOpenExternalLink(link)
    }

    /**
     * Handles a click on the teaser described by the given [ShowArticleData]
     *
     * @param articleData ShowArticleData
     */
    fun onTeaserClick(articleData: ShowArticleData) {
        // ARTICLE, OPINION, GALLERY, LIVEBLOG, SPECIAL and CHROMELESS all produce an
        // `OpenArticleEvent`; the other three types take their own paths.
        when (articleData.contentType) {
            ContentType.ARTICLE, ContentType.OPINION, ContentType.GALLERY ->
                onOpenArticle(articleData)

            // A missing URL still posts an event, with an empty string. No exit-link analytics are
            // sent here, unlike `onExternalLink`.
            ContentType.EXTERNAL ->
                onOpenExternalLink(articleData.externalURL ?: "")

            ContentType.LIVEBLOG -> onOpenArticle(articleData)

            // A null video is replaced by a default `CoreVideo`, so the fullscreen field is still
            // set.
            ContentType.VIDEO ->
                showVideoFromObject(
                    articleData.video ?: CoreVideo()
                )

            ContentType.SPECIAL -> onOpenArticle(articleData)
            // A null video here leaves the state unchanged.
            ContentType.REEL -> openReelsScreen(articleData.video)
            ContentType.CHROMELESS -> onOpenArticle(articleData)
        }
    }

    private fun onOpenArticle(data: ShowArticleData) {
        _state.update {
            it.copy(
                event = CoreResolveBridgeState.OpenArticleEvent(data)
            )
        }
    }

    private fun handlePlayFallbackLink(link: String) {
        try {
            val queryParam =
                Uri
                    .parse(link)
                    .getQueryParameter("fallback")

            if (queryParam == null) {
                onOpenExternalLink(link)
            } else {
                onOpenExternalLink(queryParam)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Posts the URL as-is with no tracking; `onExternalLink` adds the analytics call on top of
     * this.
     */
    fun onOpenExternalLink(url: String) {
        _state.update {
            it.copy(
                event = OpenExternalLink(url)
            )
        }
    }

    // Marks the current event as consumed. When the consumption job has been done the
    // consumer should call `onEventHandled`; this resets the event to null if it is still current.
    fun onEventHandled(event: CoreResolveBridgeState.Event) {
        _state.update {
            // Clears the event only if it is still the one that was handled (compared with ==), so
            // an event posted in the meantime is not lost.
            if (it.event == event) it.copy(event = null) else it
        }
    }

    fun onOpenSectionScreen(section: Section) {
        // Sections of any other type are ignored and post no event.
        if (section.type == SectionType.EDITORIAL) {
            _state.update {
                it.copy(
                    event = CoreResolveBridgeState.OpenSectionScreen(section)
                )
            }
        }
    }

    fun onOpenShareSheet(sheet: AndroidShareSheet) {
        _state.update {
            it.copy(
                event = CoreResolveBridgeState.OpenShareSheet(sheet)
            )
        }
    }

    /**
     * Null is stored as given, separately from any pending event.
     */
    fun onIsConsentGivenChanged(isConsentGiven: Boolean?) {
        _state.update {
            it.copy(isConsentGiven = isConsentGiven)
        }
    }

    /**
     * The section name becomes the list title.
     */
    fun onOpenNewsList(listId: String, sectionName: String) {
        _state.update {
            it.copy(
                event = CoreResolveBridgeState.OpenNewsList(
                    newsListId = listId,
                    newsListTitle = sectionName
                )
            )
        }
    }

    fun openArticle(articleId: String) {

    }
}
