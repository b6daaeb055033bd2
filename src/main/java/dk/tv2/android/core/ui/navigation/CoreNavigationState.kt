/*
 * Holds at most one pending navigation event, or null when none is waiting. Each Event subtype is
 * one request a screen can make, carrying the item, id, podcast, episode or deep link the host
 * needs to route it.
 */
package dk.tv2.android.core.ui.navigation

import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridgeState
import dk.tv2.android.core.ui.mypage.CoreMyPageItem

/**
 * The navigation request a screen has posted to the host activity, until the host marks it handled.
 */
data class CoreNavigationState(
    val event: Event? = null,
) {
    /**
     * Sealed, so a when over Event can list every kind without an else branch. The subtypes are
     * data classes or data objects, so they compare by value.
     */
    sealed interface Event

    data class MyPageRowClick(val item: CoreMyPageItem) : Event

    data object NavigateToHome : Event

    data object NavigateToMyPage : Event

    data class BookmarkNavigateToArticle(val id: String) : Event

    data object BookmarkNavigateBack : Event

    data class PodcastListNavigateToPodcast(val podcast: Podcast) : Event

    data object PodcastNavigateBack : Event

    data class OpenDeepLink(val deepLink: String) : Event

    data class ArticlePodcastEpisodeTitleClick(val episode: PodcastEpisode) : Event

    data class CoreResolveEvent(val event: CoreResolveBridgeState.Event) : Event

    data class SetCurrentArticleUuid(val uuid: String) : Event

    data class SectionListNavigateToSection(val deepLink: String) : Event
}
