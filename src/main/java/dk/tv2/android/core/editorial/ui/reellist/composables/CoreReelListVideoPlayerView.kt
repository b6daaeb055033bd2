/*
 * Renders one page of the reel pager and creates a player only for the page in view. When isInView
 * turns true and there is no error, an effect builds an IMA ads loader, a media source factory
 * wired to that loader and the page's PlayerView, and a looping ExoPlayer, then passes all three
 * out. Whatever player comes back in through player is what gets attached to the view. Poster,
 * spinner and error view are layered on top from flags the caller supplies.
 */
package dk.tv2.android.core.editorial.ui.reellist.composables

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.google.ads.interactivemedia.v3.api.AdEvent
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.widget.FontSize
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle
import dk.tv2.android.core.player.entity.BrightcoveError

/**
 * One reel's page. The page in view makes a looping player with the IMA pre-roll loader, hands
 * them to [onPlayerWithAdsLoaderCreated] (which plays the reel) and shows [player]; the poster
 * stands in while it loads and on the other pages. A reel that could not be looked up shows its
 * error instead. A tap anywhere calls [onPlayerSingleTap].
 */
@androidx.annotation.OptIn(UnstableApi::class)
@Composable
fun CoreReelListVideoPlayerView(
    error: BrightcoveError?,
    isInView: Boolean,
    isLoading: Boolean,
    isPlayingAds: Boolean,
    isPosterShown: Boolean,
    player: ExoPlayer?,
    poster: String?,
    onAdEvent: (AdEvent) -> Unit,
    onPlayerSingleTap: () -> Unit,
    onPlayerWithAdsLoaderCreated: (
        exoPlayer: ExoPlayer,
        adsLoader: ImaAdsLoader,
        mediaSourceFactory: DefaultMediaSourceFactory,
    ) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Both callbacks are read through updated state because the ads listener and the tap detector
    // are created once; without this they would keep calling the lambdas from their first
    // composition.
    val currentOnAdEvent by rememberUpdatedState(onAdEvent)
    val currentOnPlayerSingleTap by rememberUpdatedState(onPlayerSingleTap)
    // One PlayerView per page, kept across recompositions. The media source factory uses it as the
    // ad view container, and the AndroidView shows the same instance. The built-in controller is
    // off because taps are handled by this composable, and zoom resize fills the page by cropping.
    val playerView = remember {
        PlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    // The effect reruns whenever isInView or error changes. It builds a fresh player only when the
    // page is in view and has no error; leaving view or getting an error does nothing here.
    LaunchedEffect(isInView, error) {
        if (!isInView || error != null) return@LaunchedEffect
        val adsLoader = ImaAdsLoader.Builder(context)
            .setAdEventListener { currentOnAdEvent(it) }
            .build()
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setLocalAdInsertionComponents({ adsLoader }, playerView)
        // REPEAT_MODE_ONE loops the current item, so a reel restarts when it ends.
        val exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply { repeatMode = Player.REPEAT_MODE_ONE }
        onPlayerWithAdsLoaderCreated(exoPlayer, adsLoader, mediaSourceFactory)
    }

    // Children are stacked in call order, so the poster draws over the player view and the spinner
    // draws over both. The pointer input is keyed on Unit and never restarts; a tap anywhere on
    // the page reaches the current tap callback.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { currentOnPlayerSingleTap() }) },
        contentAlignment = Alignment.Center,
    ) {
        // An error replaces the whole page: no player, poster or spinner is composed.
        if (error != null) {
            ReelErrorView(error)
            return@Box
        }
        // The player view is attached only for the page in view. update sets the player on each
        // recomposition, so a new instance from the caller replaces the old one.
        if (isInView && player != null) {
            AndroidView(
                factory = { playerView },
                update = { it.player = player },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Example: a page in view with a player, loading and not in an ad, gives true, so the
        // poster covers the loading player. The same page while an ad plays gives false, so the ad
        // stays visible.
        val showPoster = !isInView || player == null || (isLoading && !isPlayingAds)
        if (isPosterShown && showPoster && poster != null) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(poster)
                    .placeholder(FallbackImage.TRANSPARENT)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The spinner shows on the page in view whenever it is loading, whether or not an ad is
        // playing.
        if (isInView && isLoading) {
            CircularProgressIndicator(color = TV2Colors.WHITE)
        }
    }
}

/**
 * Centres the error's icon and title, and adds the subtitle only when the error has one.
 */
@Composable
private fun ReelErrorView(error: BrightcoveError) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            painter = painterResource(error.iconResId),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = TV2Colors.WHITE,
        )
        TV2Text(
            text = stringResource(error.titleResId),
            style = TV2TextStyle.Body(fontSize = FontSize.Medium),
            color = TV2Colors.WHITE,
            textAlign = TextAlign.Center,
        )
        error.subtitleResId?.let {
            TV2Text(
                text = stringResource(it),
                style = TV2TextStyle.Body(fontSize = FontSize.Small),
                color = TV2Colors.WHITE_OPACITY_800,
                textAlign = TextAlign.Center,
            )
        }
    }
}
