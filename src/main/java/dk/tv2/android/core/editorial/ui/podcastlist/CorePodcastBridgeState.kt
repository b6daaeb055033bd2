/*
 * Immutable snapshot of the shared player and sheet state, replaced whole on each bridge update;
 * the defaults describe nothing playing, shown or read aloud.
 */
package dk.tv2.android.core.editorial.ui.podcastlist

import dk.tv2.android.core.editorial.domain.entity.podcast.PodcastEpisode

data class CorePodcastBridgeState(
    val currentEpisode: PodcastEpisode = PodcastEpisode.EMPTY,
    val currentPlayerId: String = "",
    val isAudioPlaying: Boolean = false,
    val isEpisodeBottomSheetShown: Boolean = false,
    val isMinifiedPlayerShown: Boolean = false,
    val shownEpisode: PodcastEpisode = PodcastEpisode.EMPTY,
    val isReadAloud: Boolean = false,
    val readAloudTitle: String = "",
    val readAloudArticleId: String = ""
)
