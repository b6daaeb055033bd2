/*
 * Shows a Google Ad Manager view for the Adnami format in Compose, sized to the window minus the
 * top and bottom system bars. The outer Box takes its height from the UI state and clips the
 * taller ad, so the list item works as a window onto a screen-sized ad. keepStationary reads the
 * list's visible items on each draw and cancels the item's scroll offset, so the ad stays fixed
 * while the slot moves over it.
 */
package dk.tv2.android.core.ad.ui.adnami

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.designsystem.TV2ColorScheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars

@Composable
fun AdnamiAdView(
    adnamiUiState: AdUiState.Adnami,
    ad: AdManagerAdView,
    lazyListState: LazyListState?,
    modifier: Modifier = Modifier,
) {
    with(LocalDensity.current) {
        val windowInfo = LocalWindowInfo.current
        val systemBars = WindowInsets.systemBars
        // Inset sizes are in pixels and are subtracted before the result is turned into dp.
        val windowInsetsPadding = systemBars.getBottom(this) + systemBars.getTop(this)
        // Ad is sized to the visible window area (excluding system bars), in dp
        val width = windowInfo.containerSize.width.toDp().value.toInt()
        // With a 2400 px container, 200 px of bars and density 2.5, the height is 2200 / 2.5 = 880
        // dp.
        val height = (windowInfo.containerSize.height - windowInsetsPadding).toDp().value.toInt()

        // Keyed on the size, so a new window size sets the ad size again and reruns prepareAdnami.
        LaunchedEffect(ad, width, height) {
            ad.setAdSizes(AdSize(width, height))
            ad.prepareAdnami()
        }

        Box(
            modifier = Modifier
                .then(
                    if (adnamiUiState.isLiveBlogAd) {
                        // Only live blog ads get a background fill behind the ad.
                        Modifier.background(MaterialTheme.TV2ColorScheme.elevationsPrimary)
                    } else {
                        Modifier
                    },
                )
                .fillMaxWidth()
                .requiredHeight(adnamiUiState.height.dp)
                .clipToBounds()
                .keepStationary(lazyListState, adnamiUiState.key)
                .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The factory hands over the given ad view instead of building one.
            AndroidView(
                factory = {
                    ad
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(height.dp),
            )
        }
    }
}

/**
 * Offsets the content by the negative scroll offset of the list item with [lazyListKey],
 * so the content stays in place while the item scrolls over it.
 */
private fun Modifier.keepStationary(lazyListState: LazyListState?, lazyListKey: Any?) =
    graphicsLayer {
        // With no list state, or the item not visible, no translation is set here; an item at
        // offset 300 px gets translationY -300.
        lazyListState?.layoutInfo?.let { layoutInfo ->
            layoutInfo.visibleItemsInfo.firstOrNull { lazyListItemInfo ->
                lazyListItemInfo.key == lazyListKey
            }?.offset?.toFloat()?.let { offset ->
                translationY = -offset
            }
        }
    }
