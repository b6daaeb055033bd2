/*
 * Shows a banner ad in Compose from an AdUiState.Banner. The public composable draws nothing when
 * the state has no request; otherwise it hands each field to the private implementation. That
 * implementation wraps AdManagerAdView in a centred, padded, full-width box with a fixed height,
 * and live blog ads also get a background.
 */
package dk.tv2.android.core.ad.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.android.gms.ads.admanager.AdManagerAdRequest

import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.designsystem.getTV2ColorScheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Banner type ad view.
 *
 * @param bannerUiState Banner, that contains all necessary parameters for showing banner ads.
 * @param modifier Modifier for Composable layout.
 */
@Composable
fun BannerAdView(
    bannerUiState: AdUiState.Banner,
    modifier: Modifier = Modifier,
) {
    // The elvis return leaves the composable before BannerAdViewImpl is called, so a null request
    // draws nothing, not even the fixed-height box.
    BannerAdViewImpl(
        adListener = bannerUiState.adListener,
        request = bannerUiState.request ?: return,
        adSizes = bannerUiState.adSizes,
        adUnitId = bannerUiState.adUnitId,
        height = bannerUiState.height,
        isFragmentAware = bannerUiState.isFragmentAware,
        isLiveBlogAd = bannerUiState.isLiveBlogAd,
        onDestroy = bannerUiState.onDestroy,
        onPause = bannerUiState.onPause,
        onResume = bannerUiState.onResume,
        modifier = modifier,
    )
}

@Composable
private fun BannerAdViewImpl(
    adListener: GMSAdListener,
    request: AdManagerAdRequest,
    adSizes: ImmutableList<Pair<Int, Int>>,
    adUnitId: String,
    height: Int,
    isFragmentAware: Boolean,
    isLiveBlogAd: Boolean,
    onDestroy: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the colour also fills the 24 dp side padding.
    // requiredHeight sets the height to exactly `height` dp, even if the parent's limits differ.
    // The caller's modifier is chained last, after these settings.
    Box(
        modifier =
            Modifier
                .then(
                    // Live blog ads get the elevated background colour
                    if (isLiveBlogAd) {
                        Modifier.background(color = MaterialTheme.getTV2ColorScheme().elevationsPrimary)
                    } else {
                        // An empty Modifier adds nothing, so non-live-blog ads have no background.
                        Modifier
                    },
                ).padding(horizontal = 24.dp)
                .fillMaxWidth()
                .requiredHeight(height.dp)
                .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The arguments are passed by position, so their order must match AdManagerAdView's
        // parameter list.
        AdManagerAdView(
            adListener,
            request,
            adSizes,
            adUnitId,
            height,
            isFragmentAware,
            onDestroy,
            onPause,
            onResume,
        )
    }
}
