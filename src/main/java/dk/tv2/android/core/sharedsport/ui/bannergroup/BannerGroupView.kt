/*
 * Shows a banner group's images in a horizontal pager. The view model, one per urn, loads the
 * banners and raises an auto-scroll flag; this composable turns each raised flag into a one-page
 * step and reports it handled. The image choice depends on the screen width, and each tap is
 * passed up as a banner-link action.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import coil3.compose.AsyncImage
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.designsystem.custom.spinner.CustomSpinner

/**
 * The banners of one banner group, one page each, scrolling on by themselves every few seconds. A
 * tap opens the banner's link, or its app store page when the target app is missing.
 */
@Composable
fun BannerGroupView(
    urn: String,
    onClick: (ResolverAction) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BannerGroupViewModel =
        hiltViewModelScoped(
            key = urn,
            creationCallback = { factory: BannerGroupViewModelFactory -> factory.create(urn) }
        ),
) {
    val banners by viewModel.banners.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val autoScrollEvent by viewModel.autoScrollEvent.collectAsState()

    // Spinner while loading, then nothing at all when there are no banners, so the pager never
    // gets zero pages and the modulo below never divides by zero.
    if (isLoading) {
        CustomSpinner(24)
        return
    }
    if (banners.isEmpty()) return

    val pagerState = rememberPagerState(pageCount = { banners.size })
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Keyed on the flag, so the effect runs only when the flag changes. True advances one page and
    // wraps from last to first: with 3 banners, page 2 goes to page 0.
    LaunchedEffect(autoScrollEvent) {
        if (autoScrollEvent) {
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % banners.size)
            viewModel.onAutoScrollEventHandled()
        }
    }

    HorizontalPager(state = pagerState, modifier = modifier.fillMaxWidth()) { page ->
        val banner = banners[page]
        // Without a resource the image URL is null and the aspect ratio 4; a zero or negative
        // ratio also falls back to 4.
        val resource = viewModel.getImageResource(screenWidthDp, banner)
        AsyncImage(
            model = resource?.imageURL,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(resource?.aspectRatio?.takeIf { it > 0f } ?: 4f)
                .clickable { onClick(ResolverAction.OpenBannerLink(banner.deeplink, banner.appstore)) },
        )
    }
}
