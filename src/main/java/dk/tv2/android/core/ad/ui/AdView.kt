/*
 * Renders one ad slot in a feed or article from an AdUiState. AdView gets that state from a view
 * model made for each editorial item, while TakeoverAdView takes a state the caller already holds.
 * Both hand it to AdContentView, which lays out an optional live-blog divider, a headline and a
 * content box, then picks a renderer by the state's subtype. Midscroll and Takeover states both
 * end in NativeAdView; they differ in where the list key and the offsets come from.
 */
package dk.tv2.android.core.ad.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.ads.admanager.AdManagerAdView
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.ui.adnami.AdnamiAdView
import dk.tv2.android.core.ad.ui.banner.BannerAdView
import dk.tv2.android.core.ad.ui.composables.AdErrorView
import dk.tv2.android.core.ad.ui.composables.AdHeadlineView
import dk.tv2.android.core.ad.ui.composables.AdLoadingView
import dk.tv2.android.core.ad.ui.nativead.NativeAdView
import dk.tv2.android.core.designsystem.TV2ColorScheme
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Shows a state owned by the caller, where key picks this view's offsets and list item key.
 * adnamiAd is passed as null, so an Adnami state shows only the headline and an empty box on this
 * path.
 */
@Composable
fun TakeoverAdView(
    adUiState: AdUiState,
    parentBackgroundColor: Color,
    key: String,
    modifier: Modifier = Modifier,
    isNewsFeed: Boolean = false,
    lazyListState: LazyListState? = null,
) {
    AdContentView(
        scrollState = lazyListState,
        isNewsFeed = isNewsFeed,
        parentBackgroundColor = parentBackgroundColor,
        uiState = adUiState,
        adnamiAd = null,
        modifier = modifier,
        takeoverAdKey = key,
    )
}

/**
 * The view model is keyed by content.uuid, so each editorial item gets its own instance, and it
 * survives recomposition. A null customTargeting reaches the factory as an empty map.
 * collectAsStateWithLifecycle recomposes on each new uiState, but only while the lifecycle is at
 * least STARTED.
 */
@Composable
fun AdView(
    content: EditorialAdView,
    customTargeting: ImmutableMap<String, String>?,
    parentBackgroundColor: Color,
    modifier: Modifier = Modifier,
    isNewsFeed: Boolean = false,
    lazyListState: LazyListState? = null,
    viewModel: AdViewModel = hiltViewModel<AdViewModel, AdViewModel.Companion.AdViewModelFactory>(
        key = content.uuid,
        creationCallback = { factory -> factory.create(customTargeting ?: persistentMapOf(), content) },
    ),
) {
    AdContentView(
        scrollState = lazyListState,
        isNewsFeed = isNewsFeed,
        parentBackgroundColor = parentBackgroundColor,
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        adnamiAd = viewModel.adnamiAd,
        modifier = modifier,
    )
}

@Composable
private fun AdContentView(
    scrollState: LazyListState?,
    isNewsFeed: Boolean,
    parentBackgroundColor: Color,
    uiState: AdUiState,
    adnamiAd: AdManagerAdView?,
    modifier: Modifier = Modifier,
    takeoverAdKey: String = ""
) {
    // The caller's modifier is not applied to this Column; it goes on the inner Box instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only live-blog ads get the 48 dp divider, drawn on the parent colour and inset 36.5 dp
        // from the start.
        if (uiState.isLiveBlogAd) {
            VerticalDivider(
                modifier = Modifier
                    .zIndex(1f)
                    .height(48.dp)
                    .fillMaxWidth()
                    .background(parentBackgroundColor)
                    .padding(start = 36.5.dp),
                thickness = 2.dp,
                color = MaterialTheme.TV2ColorScheme.neutral400,
            )
        }
        // isNativeAd is true for Midscroll and Takeover, the two states rendered through
        // NativeAdView.
        AdHeadlineView(
            isLiveBlogAd = uiState.isLiveBlogAd,
            isNativeAd = uiState is AdUiState.Midscroll || uiState is AdUiState.Takeover,
            parentBackgroundColor = parentBackgroundColor
        )
        // The 368 dp minimum keeps the slot's height while it is loading or showing an error. The
        // background comes before the bottom padding, so in the news feed the 8 dp gap is painted
        // in the parent colour. The caller's modifier is applied last, inside that padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 368.dp)
                .then(if (isNewsFeed) Modifier.background(parentBackgroundColor) else Modifier)
                .padding(bottom = 8.dp)
                .then(modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner shows for Loading, or for a Banner, Midscroll or Takeover state whose
            // isLoading is still true. It is drawn at zIndex 1, above the ad the when below draws
            // in the same Box. Error and Adnami states never get it.
            if (uiState is AdUiState.Loading || (uiState as? AdUiState.Banner)?.isLoading == true || (uiState as? AdUiState.Midscroll)?.isLoading == true || (uiState as? AdUiState.Takeover)?.isLoading == true) {
                AdLoadingView(
                    modifier = Modifier
                        .zIndex(1f)
                        .align(Alignment.Center),
                )
            }
            when (uiState) {
                is AdUiState.Error -> {
                    AdErrorView(modifier = Modifier
                        .zIndex(1f)
                        .align(Alignment.Center))
                }
                is AdUiState.Banner -> {
                    BannerAdView(uiState)
                }
                is AdUiState.Midscroll -> {
                    MidscrollAdView(scrollState = scrollState, midscroll = uiState)
                }
                is AdUiState.Takeover -> {
                    TakeoverAdViewImpl(takeoverAdKey, scrollState, uiState)
                }
                is AdUiState.Adnami -> {
                    // With no ad object, an Adnami state leaves the box empty.
                    if (adnamiAd != null) {
                        AdnamiAdView(
                            adnamiUiState = uiState,
                            ad = adnamiAd,
                            lazyListState = scrollState,
                        )
                    }
                }
                is AdUiState.Loading -> {
                    // Nothing to do here
                }
            }
        }
    }
}

@Composable
private fun MidscrollAdView(
    scrollState: LazyListState?,
    midscroll: AdUiState.Midscroll,
    modifier: Modifier = Modifier,
) {
    // The list item key comes from the state itself. The takeover path uses the caller's key
    // instead.
    NativeAdView(
        ad = midscroll.nativeAd,
        isFragmentAware = midscroll.isFragmentAware,
        isTop = midscroll.isTop,
        lazyListItemKey = midscroll.key,
        lazyListState = scrollState,
        imageOffset = midscroll.imageOffset,
        offset = midscroll.offset,
        onDestroy = midscroll.onDestroy,
        onIsVisibleChanged = midscroll.onIsVisibleChanged,
        onOffsetValueChange = midscroll.onOffsetValueChange,
        onPause = midscroll.onPause,
        onResume = midscroll.onResume,
        onSuccessfullyLoaded = midscroll.onSuccessfullyLoaded,
        modifier = modifier,
    )
}

@Composable
private fun TakeoverAdViewImpl(
    key: String,
    scrollState: LazyListState?,
    takeover: AdUiState.Takeover,
    modifier: Modifier = Modifier,
) {
    // Looks up this view's offset pair by key, so several views can share one Takeover state. A
    // missing key gives 0.dp to 0.dp. The lookup reruns only when the offsetMap instance changes.
    val (offset, imageOffset) = remember(takeover.offsetMap) {
        takeover.offsetMap[key] ?: (0.dp to 0.dp)
    }

    // The offset callback adds key as a third argument, so each view writes back to its own map
    // entry. It is remembered on takeover and key, so recomposition with the same inputs reuses
    // the same lambda.
    NativeAdView(
        ad = takeover.nativeAd,
        isFragmentAware = takeover.isFragmentAware,
        isTop = takeover.isTop,
        imageOffset = imageOffset,
        offset = offset,
        onDestroy = takeover.onDestroy,
        onIsVisibleChanged = takeover.onIsVisibleChanged,
        onOffsetValueChange = remember(takeover, key) {
            { offsetValue, index -> takeover.onOffsetValueChange(offsetValue, index, key) }
        },
        onPause = takeover.onPause,
        onResume = takeover.onResume,
        onSuccessfullyLoaded = takeover.onSuccessfullyLoaded,
        lazyListState = scrollState,
        lazyListItemKey = key,
        modifier = modifier,
    )
}
