/*
 * Plays a muted, endlessly repeating clip in a PlayerView without controls, scaled to fill its
 * bounds. The ExoPlayer is built and prepared once per uri and released when the uri changes or
 * the composable leaves.
 */
package dk.tv2.android.core.player.ui.videoplayer

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * A silent video at [uri] that plays by itself over and over, without controls. When
 * [fragmentAware], it pauses while its screen is not resumed.
 */
@OptIn(UnstableApi::class)
@Composable
fun LoopingPlayer(
    uri: String,
    fragmentAware: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on uri: a new uri builds a new player, and the DisposableEffect keyed on the player
    // releases the old one.
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // Without fragmentAware the clip keeps playing until it is released; with it, the clip plays
    // on resume and pauses on pause or dispose.
    if (fragmentAware) {
        LifecycleResumeEffect(player) {
            player.play()
            onPauseOrDispose { player.pause() }
        }
    }
    AndroidView(
        factory = {
            PlayerView(it).apply {
                useController = false
                // Zoom crops the video to fill the view instead of letterboxing it.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        },
        update = { it.player = player },
        modifier = modifier,
    )
}
