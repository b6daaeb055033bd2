/*
 * Models the user actions on a podcast episode view as one sealed type, so a when over it can be
 * checked for exhaustiveness. Actions that need data carry it, such as the episode to play or the
 * slider position.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.episode

import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

sealed class CorePodcastEpisodeAction {
    data object OnDismiss : CorePodcastEpisodeAction()

    data class OnPlayButtonClick(val podcastEpisode: PodcastEpisode) : CorePodcastEpisodeAction()

    data object OnChangePlaybackSpeedClick : CorePodcastEpisodeAction()

    data object OnBackwardButtonClick : CorePodcastEpisodeAction()

    data object OnForwardButtonClick : CorePodcastEpisodeAction()

    /**
     * The slider position is sent as a Float ratio rather than as a playback time, so turning it
     * into a time is left to the handler.
     */
    data class OnProgressBarSliderChange(val progressRatio: Float) : CorePodcastEpisodeAction()

    data object OnMinifiedPlayerCloseButtonClick : CorePodcastEpisodeAction()

    data class OnMinifiedPlayerClick(val podcastEpisode: PodcastEpisode) : CorePodcastEpisodeAction()
}
