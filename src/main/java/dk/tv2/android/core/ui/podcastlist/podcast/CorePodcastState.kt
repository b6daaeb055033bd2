/*
 * Holds the immutable state of a podcast screen together with its callbacks and the events it can
 * raise.
 */
package dk.tv2.android.core.ui.podcastlist.podcast

import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

/**
 * event holds at most one pending Event and is null when there is none, while podcast defaults to
 * null and currentEpisode to EMPTY.
 */
data class CorePodcastState(
    val appEnvironment: AppEnvironment,
    val description: String,
    val imageUrl: String,
    val onEvent: (Event) -> Unit,
    val onEventHandled: () -> Unit,
    val referenceId: String,
    val title: String,
    val currentEpisode: PodcastEpisode = PodcastEpisode.EMPTY,
    val event: Event? = null,
    val podcast: Podcast? = null,
) {
    /**
     * Event is a plain interface rather than a sealed one, so events are not limited to the two
     * declared below.
     */
    interface Event

    data object NavigateBack : Event

    data class OpenEpisode(val podcastEpisode: PodcastEpisode) : Event
}
