/*
 * Navigation requests from the podcast list: open a whole podcast or a single episode, each
 * holding its target.
 */
package dk.tv2.android.core.ui.podcastlist

import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

sealed class CorePodcastListNavEvent {
    class OpenPodcast(val podcast: Podcast) : CorePodcastListNavEvent()
    class OpenEpisode(val podcastEpisode: PodcastEpisode) : CorePodcastListNavEvent()
}
