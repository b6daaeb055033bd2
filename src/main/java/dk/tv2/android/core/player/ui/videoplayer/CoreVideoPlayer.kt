/*
 * Shows one video inside a Compose layout, wiring a Media3 PlayerView to the view model that owns
 * playback. The PlayerView is built once. An effect then builds an IMA ads loader, a media source
 * factory tied to that view for ad insertion, and an ExoPlayer, and hands all three to the view
 * model, which looks the video up and plays it. Leaving the composition releases them through the
 * view model, and a lifecycle pause pauses playback. The layout itself is drawn from the view
 * model's state: error, video surface, poster, spinner and overlay buttons.
 */
package dk.tv2.android.core.player.ui.videoplayer

import android.view.SurfaceView
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.sebaslogen.resaca.hiltViewModelScoped
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.player.entity.CoreVideo
import dk.tv2.android.core.player.entity.PlayerConfiguration
import dk.tv2.android.core.player.ui.composables.CoreVideoProgressBar
import dk.tv2.android.core.ui.R

/**
 * A video in a page: the poster until it plays, the video with a progress bar (not for live
 * streams), a sound button and, full screen, a close button. A tap plays or pauses it and is
 * passed on to [onPlayerSingleTap]. Each call site has its own player, released when it leaves
 * the composition.
 */
@OptIn(UnstableApi::class)
@Composable
fun CoreVideoPlayer(
    video: CoreVideo,
    modifier: Modifier = Modifier,
    playerConfiguration: PlayerConfiguration = PlayerConfiguration(),
    onPlayerSingleTap: () -> Unit = {},
    onCloseFullscreen: () -> Unit = {},
    viewModel: CoreVideoPlayerViewModel =
        hiltViewModelScoped<CoreVideoPlayerViewModel, CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory>(
            key = video.uuid,
        ) { factory -> factory.create(video, playerConfiguration) },
) {
    // Collection stops while the lifecycle is below STARTED, so state changes from a background
    // player don't recompose.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Remembered without keys, so the same view survives recomposition and is the one given to the
    // ad insertion components below; the player is attached to it later in the AndroidView update.
    val playerView = remember {
        PlayerView(context).apply {
            // Controls are drawn in Compose instead. Marking the surface secure keeps its content
            // out of screenshots and screen recordings unless the configuration enables snapshots.
            useController = false
            (videoSurfaceView as? SurfaceView)?.setSecure(!playerConfiguration.snapShotEnabled)
        }
    }

    // Keyed on the view model, so the player is built once per view model; onPlayerCreated first
    // releases any earlier player, so a relaunched effect doesn't leave two.
    LaunchedEffect(viewModel) {
        val adsLoader = ImaAdsLoader.Builder(context).build()
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setLocalAdInsertionComponents({ adsLoader }, playerView)
        viewModel.onPlayerCreated(ExoPlayer.Builder(context).build(), adsLoader, mediaSourceFactory)
    }
    // Only pauses: the player is kept, and playback does not restart by itself when the screen
    // resumes.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.onPlayerPause() }
    // Releases the player and ads loader and ends the Adobe session when this call site leaves;
    // the view model can outlive it and rebuild through onPlayerCreated.
    DisposableEffect(viewModel) {
        onDispose { viewModel.onPlayerRelease() }
    }

    Box(
        modifier = modifier
            .background(TV2Colors.MIDNIGHT)
            .pointerInput(Unit) {
                // On every tap the view model toggles play and pause first, and then the caller's
                // callback runs.
                detectTapGestures(onTap = {
                    viewModel.onPlayerSingleTap()
                    onPlayerSingleTap()
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        val error = state.error
        // A failed lookup replaces the whole content with the error icon and text; return@Box
        // skips the video, poster and buttons.
        if (error != null) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(painterResource(error.iconResId), null, Modifier.size(32.dp), tint = TV2Colors.WHITE)
                TV2Text(
                    text = stringResource(error.titleResId),
                    style = TV2TextStyle.Body(fontSize = FontSize.Small),
                    color = TV2Colors.WHITE,
                )
            }
            return@Box
        }
        // The surface is added only once the view model holds a player; update re-attaches that
        // player on recomposition, for example after a release and rebuild.
        state.player?.let { player ->
            AndroidView(
                factory = { playerView },
                update = { it.player = player },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The poster covers the surface until playback starts or any progress is recorded, so a
        // video paused midway shows its frame rather than the poster.
        if (!state.isPlaying && state.progressRatio == 0f) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(video.poster ?: video.image)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                contentDescription = video.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // isLoading starts true, so without the isPlaying check the spinner would sit over the
        // poster before anything plays.
        if (state.isLoading && state.isPlaying) {
            CircularProgressIndicator(color = TV2Colors.WHITE)
        }
        if (playerConfiguration.isFullscreen) {
            IconButton(
                onClick = onCloseFullscreen,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = TV2Colors.WHITE)
            }
        }
        // Toggling mute also updates the shared configuration, which later players read for their
        // starting mute state.
        if (playerConfiguration.showSoundControl) {
            IconButton(
                onClick = viewModel::onToggleMute,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .background(TV2Colors.MIDNIGHT_OPACITY_800, CircleShape),
            ) {
                Icon(
                    painter = painterResource(if (state.isMuted) R.drawable.sound_x else R.drawable.sound_3),
                    contentDescription = stringResource(R.string.reel_list_sound_button_subtitle),
                    tint = TV2Colors.WHITE,
                )
            }
        }
        // Live streams get no bar. The 56 dp end padding leaves room for the sound button, and
        // seeking happens only on release through seekTo with a 0..1 ratio.
        if (!playerConfiguration.isLive) {
            CoreVideoProgressBar(
                progress = state.progressRatio,
                onChangeFinish = viewModel::seekTo,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, end = 56.dp),
            )
        }
    }
}
