package dk.tv2.android.core.ui.podcastlist

import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

/**
 * The podcasts, the newest episodes of them all, and the episode the player holds.
 */
data class CorePodcastListState(
    val podcasts: List<Podcast> = emptyList(),
    val latestPodcastEpisodes: List<PodcastEpisode> = emptyList(),
    val currentEpisode: PodcastEpisode = PodcastEpisode.EMPTY,
)
