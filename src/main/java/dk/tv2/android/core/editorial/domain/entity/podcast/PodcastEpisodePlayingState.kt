/*
 * Lists the playback states a podcast episode can be in, serializable with kotlinx.serialization.
 */
package dk.tv2.android.core.editorial.domain.entity.podcast

import kotlinx.serialization.Serializable

@Serializable
enum class PodcastEpisodePlayingState {
    COMPLETED,
    INACTIVE,
    LOADING,
    PAUSED,
    PLAYING
}
