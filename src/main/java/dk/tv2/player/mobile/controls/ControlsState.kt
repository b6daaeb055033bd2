/*
 * Holds one immutable snapshot of everything the player controls show, from text and flags to
 * playback position, volume and list adapters. Being a data class, it gets equals and copy, so a
 * changed state is built with copy from the previous one and can be compared against it.
 */
package dk.tv2.player.mobile.controls

import androidx.recyclerview.widget.RecyclerView
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.mobile.controls.components.next.NextVideoData

/**
 * Defaults describe hidden, disabled, non-playing controls with empty text, volume 100 and close
 * and fullscreen offered. Null adapters, next-video data or epg mean nothing to show, season falls
 * back to the shared empty selector, and channel is nullable yet starts as an empty string.
 */
data class ControlsState(val title: String = "",
                         val subtitle: String = "",
                         val parentalRating: Int = -1,
                         val brandColor: Int = 0,
                         val isVisible: Boolean = false,
                         val isAdVisible: Boolean = false,
                         val isEnabled: Boolean = false,
                         val isPlaying: Boolean = false,
                         val isSubtitlesAvailable: Boolean = false,
                         val isSubtitlesEnabled: Boolean = false,
                         val isBuffering: Boolean = false,
                         val isCastAvailable: Boolean = false,
                         val isCloseAvailable: Boolean = true,
                         val isMuted: Boolean = false,
                         val volume: Int = 100,
                         val vod: String = "",
                         val isFullscreenAvailable: Boolean = true,
                         val position: Long = 0L,
                         val duration: Long = 0L,
                         val episodes: RecyclerView.Adapter<*>? = null,
                         val season: SeasonSelector = SeasonSelector.empty(),
                         val nextVideoData: NextVideoData? = null,
                         val relatedVideos: RecyclerView.Adapter<*>? = null,
                         val channel: String? = "",
                         val epg: Epg? = null,
                         val thumbnailsAvailable: Boolean = false,
                         val channelImageUrl: String = "",
                         val showOnlyMute: Boolean = false,
)
