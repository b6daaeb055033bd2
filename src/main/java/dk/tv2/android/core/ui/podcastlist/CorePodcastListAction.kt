/*
 * Describes the user actions on the podcast list: tapping a podcast cover or a single episode,
 * each carrying the tapped item.
 */
package dk.tv2.android.core.ui.podcastlist

import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

sealed class CorePodcastListAction {
    data class OnPodcastCoverClick(val podcast: Podcast) : CorePodcastListAction()
    data class OnPodcastEpisodeClick(val podcastEpisode: PodcastEpisode) : CorePodcastListAction()
}
