/*
 * Draws the reel poster as a dimmed, cropped backdrop, or nothing at all, depending on the device
 * orientation read from the current configuration.
 */
package dk.tv2.android.core.editorial.ui.reellist.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import dk.tv2.android.core.designsystem.custom.FallbackImage

/**
 * The current reel's poster, dimmed, filling the space around the reels; shown only in the
 * orientations asked for, and not without a [source].
 */
@Composable
fun CoreReelListPosterView(
    showOnPortrait: Boolean,
    showOnLandscape: Boolean,
    source: String?,
    modifier: Modifier = Modifier,
) {
    // Any orientation other than portrait, including undefined, is treated as landscape.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Example: in landscape with showOnLandscape false, the function returns before composing
    // anything. A rotation changes LocalConfiguration and recomposes this function, so the image
    // can then appear.
    if (source == null || (isPortrait && !showOnPortrait) || (!isPortrait && !showOnLandscape)) return
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(source)
            .placeholder(FallbackImage.TRANSPARENT)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .fillMaxSize()
            .alpha(0.4f),
    )
}
