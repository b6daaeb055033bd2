/*
 * Translates the current core navigation event into screen changes on the main activity or calls
 * on its view models, then tells the navigation view model the event was handled. Every path
 * through the when reaches that acknowledgement, including events that do nothing and a null
 * event, so each handleNavigationState call ends in exactly one onEventHandled call. The activity
 * supplies the fragment manager, both view models and the show-screen methods used here.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.analytics.util.NavigationSource
import dk.tv2.android.core.common.fragment.popBackStack
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.ui.mypage.CoreMyPageItem
import dk.tv2.android.core.ui.navigation.CoreNavigationState

class NavigationEventCollector(
    private val activity: MainActivity,
) {

    /**
     * Routes the pending navigation event to the matching screen and marks it as handled.
     */
    fun handleNavigationState(data: CoreNavigationState) {
        val action = data.event
        when (action) {
            is CoreNavigationState.MyPageRowClick -> when (action.item) {
                // Location, CustomerService, WaterTemperature, Photo and PrivacyPolicy rows open
                // nothing here, yet the event is still marked handled below.
                CoreMyPageItem.Location -> Unit
                CoreMyPageItem.DarkMode -> activity.showMyPageDarkModeScreen()
                CoreMyPageItem.CustomerService -> Unit
                CoreMyPageItem.Developer -> activity.showMyPageDeveloperModeScreen()
                CoreMyPageItem.LatestNews -> activity.showMyPageLatestNewsScreen()
                CoreMyPageItem.WaterTemperature -> Unit
                CoreMyPageItem.Notification -> activity.showMyPageNotificationScreen()
                CoreMyPageItem.LocalNews -> activity.showMyPageRegionScreen()
                CoreMyPageItem.Photo -> Unit
                CoreMyPageItem.Feedback -> activity.showMyPageFeedbackScreen()
                CoreMyPageItem.PrivacyPolicy -> Unit
                CoreMyPageItem.OneTrust -> activity.showMyPageOneTrustScreen()
            }

            is CoreNavigationState.NavigateToHome -> activity.viewModel.onHomeClicked()

            is CoreNavigationState.BookmarkNavigateToArticle -> activity.showArticleScreen(
                action.id,
                "",
                NavigationSource.Article(NavigationSource.Bookmark.name),
                "",
            )

            is CoreNavigationState.PodcastListNavigateToPodcast -> activity.viewModel.onPodcastClick(
                action.podcast
            )

            is CoreNavigationState.OpenDeepLink -> activity.handleDeepLink(action.deepLink)

            is CoreNavigationState.ArticlePodcastEpisodeTitleClick -> activity.viewModel.onPodcastClick(
                Podcast.EMPTY.copy(
                    name = action.episode.podcastName,
                    id = action.episode.podcastId.orEmpty()
                )
            )

            is CoreNavigationState.CoreResolveEvent -> activity.viewModel.onResolveEvent(action.event)

            is CoreNavigationState.SetCurrentArticleUuid -> activity.viewModel.setCurrentArticleUuid(action.uuid)

            // The threshold counts all fragments the activity's manager holds: with three it pops,
            // while with exactly two it takes the home branch.
            CoreNavigationState.BookmarkNavigateBack ->
                // Go back to the previous screen if one is stacked, otherwise return home
                if (activity.supportFragmentManager.fragments.size > 2) {
                    activity.popBackStack()
                    activity.onSelectPreviousScreen()
                } else {
                    activity.viewModel.onHomeClicked()
                }

            CoreNavigationState.NavigateToMyPage -> activity.showMyPageScreen()

            // Unlike the bookmark case, this pops with no fragment-count check and no home
            // fallback.
            CoreNavigationState.PodcastNavigateBack -> activity.popBackStack()

            is CoreNavigationState.SectionListNavigateToSection,
            null -> Unit
        }

        // Acknowledges with the original event object, null included, after whichever branch ran.
        activity.coreNavigationViewModel.onEventHandled(data.event)
    }
}
