/*
 * Immutable snapshot of a reel list's playback state. A new instance starts loading at index 0,
 * with no player, no reels, no poster, zero progress and scrolling disabled.
 */
package dk.tv2.android.core.editorial.ui.reellist

import androidx.media3.exoplayer.ExoPlayer

import dk.tv2.android.core.player.entity.CoreVideo

import kotlin.time.Duration

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only isMuted has no default, so it must always be passed.
 */
data class CoreReelListState(
    val isMuted: Boolean,
    val currentIndex: Int = 0,
    val currentPoster: String? = null,
    val durationUntilAdEnd: Duration = Duration.ZERO,
    val isLoading: Boolean = true,
    val isPlaying: Boolean = false,
    val isPlayingAd: Boolean = false,
    val player: ExoPlayer? = null,
    val progressRatio: Float = 0f,
    val reels: PersistentList<CoreVideo> = persistentListOf(),
    val userScrollEnabled: Boolean = false,
)
