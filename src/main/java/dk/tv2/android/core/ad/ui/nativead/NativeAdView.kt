/*
 * Shows a native ad in a fixed-size, clipped slot and reports its loading, visibility, lifecycle
 * and scroll position through callbacks. NativeAdView puts a full-size click layer over the
 * content. When a list state is given, it also starts an effect that reports the list's scroll
 * offset while this item is first in the list. NativeAdContentView adds the inner offset and
 * visibility tracking, maps lifecycle events to pause, resume and destroy, and picks one
 * composable for each ad variant. Web ads also send their request errors back to the ad as
 * strings.
 */
package dk.tv2.android.core.ad.ui.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import dk.tv2.android.core.ad.domain.model.NativeAd
import dk.tv2.android.core.common.R
import dk.tv2.android.core.designsystem.custom.FallbackImage
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle
import dk.tv2.android.core.designsystem.custom.web.LoadingState
import dk.tv2.android.core.designsystem.custom.web.TV2WebView
import dk.tv2.android.core.designsystem.custom.web.TV2WebViewState
import dk.tv2.android.core.designsystem.custom.web.rememberWebViewState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun NativeAdView(
    ad: NativeAd,
    isFragmentAware: Boolean,
    isTop: Boolean,
    lazyListItemKey: Any,
    lazyListState: LazyListState?,
    imageOffset: Dp,
    offset: Dp,
    onDestroy: () -> Unit,
    onIsVisibleChanged: (Boolean) -> Unit,
    onOffsetValueChange: (Float, Int) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onSuccessfullyLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Offset comes after clipToBounds, so the moved content, the click layer included, is cut to
    // the slot's bounds. The caller's modifier is added last.
    Box(
        modifier = Modifier
            .size(NativeAdTokens.size)
            .clipToBounds()
            .offset(y = offset)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {

        // Overlay that captures clicks and forwards them to the ad
        Box(
            modifier = Modifier
                .zIndex(99f)
                .fillMaxSize()
                .clickable { ad.performClick() },
        )

        // imageOffset moves only the ad content inside the clipped slot, while offset moves the
        // content and the click layer together.
        NativeAdContentView(
            ad = ad,
            imageOffset = imageOffset,
            isFragmentAware = isFragmentAware,
            onDestroy = onDestroy,
            onIsVisibleChanged = onIsVisibleChanged,
            onPause = onPause,
            onResume = onResume,
            onSuccessfullyLoaded = onSuccessfullyLoaded,
            modifier = Modifier,
        )
    }

    // Runs beside the box, so scroll tracking lasts as long as this composable does.
    NativeAdViewScrollOffsetEffect(
        lazyListState = lazyListState,
        lazyListKey = lazyListItemKey,
        isDebug = ad is NativeAd.DebugImage,
        onOffsetValueChange = onOffsetValueChange,
    )
}

@Composable
private fun NativeAdViewScrollOffsetEffect(
    isDebug: Boolean,
    lazyListState: LazyListState?,
    lazyListKey: Any,
    onOffsetValueChange: (Float, Int) -> Unit,
) {
    // Without a list state nothing is observed and no offset is ever reported.
    if (lazyListState == null) return

    val density = LocalDensity.current
    // Keyed only on the list state, so a new list state restarts the collection.
    LaunchedEffect(lazyListState) {
        // Report the scroll offset only while this item is the first visible one
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .conflate()
            .collectLatest { scrollOffset ->
                val lazyListItemInfo = lazyListState.layoutInfo.visibleItemsInfo
                    .firstOrNull { it.key == lazyListKey }
                // For example, if this ad's key sits at index 0 and the user has scrolled so that
                // index 1 is first, 1 ≠ 0 and nothing is reported. The same happens once the item
                // has left the visible items entirely.
                if (lazyListItemInfo == null ||
                    lazyListState.firstVisibleItemIndex != lazyListItemInfo.index) {
                    return@collectLatest
                }
                // Sends the density along with the raw pixel offset, for example 2.75 and 120, so
                // the receiver can convert the pixels itself.
                onOffsetValueChange(density.density, scrollOffset)
            }
    }
}

@Composable
private fun BoxScope.NativeAdContentView(
    ad: NativeAd,
    imageOffset: Dp,
    isFragmentAware: Boolean,
    onDestroy: () -> Unit,
    onIsVisibleChanged: (Boolean) -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onSuccessfullyLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This local shadows the parameter, whose value is added last. Visibility tracking comes
    // before the offset, so it sees the unshifted slot. A threshold of 0 makes any visible part
    // count.
    val modifier = Modifier
        .align(Alignment.TopCenter)
        .size(NativeAdTokens.size)
        .onVisibilityChanged(minFractionVisible = 0f, callback = onIsVisibleChanged)
        .offset(y = imageOffset)
        .then(modifier)

    // Runs for every variant, so pause, resume and destroy are reported whatever the content type.
    NativeAdContentViewLifecycleEffect(
        isFragmentAware = isFragmentAware,
        onPause = onPause,
        onResume = onResume,
        onDestroy = onDestroy,
    )

    when (ad) {
        is NativeAd.UrlImage -> NativeAdContentUrlImageView(
            image = ad,
            onSuccessfullyLoaded = onSuccessfullyLoaded,
            modifier = modifier,
        )

        is NativeAd.AdWebView -> NativeAdContentWebView(
            view = ad,
            onSuccessfullyLoaded = onSuccessfullyLoaded,
            modifier = modifier,
        )

        // DebugImage is matched by equality, not a type check, and never calls
        // onSuccessfullyLoaded.
        NativeAd.DebugImage -> NativeAdContentDebugView(modifier = modifier)

        is NativeAd.DrawableImage -> NativeAdContentDrawableImageView(
            image = ad,
            onSuccessfullyLoaded = onSuccessfullyLoaded,
            modifier = modifier,
        )
    }
}

@Composable
private fun NativeAdContentViewLifecycleEffect(
    isFragmentAware: Boolean,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onDestroy: () -> Unit,
) {
    // The Unit key means the effect never restarts, so onDestroy runs once, when the content
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            onDestroy()
        }
    }

    // ON_STOP is also mapped to onPause. Other events are ignored, and destruction comes from
    // disposal instead.
    ComposableLifecycle(isFragmentAware) { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onPause()
            else -> Unit
        }
    }
}

@Composable
private fun NativeAdContentDebugView(modifier: Modifier = Modifier) {
    // Crop fills the whole slot with the bundled test drawable.
    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.takeover_test),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun NativeAdContentWebView(
    view: NativeAd.AdWebView,
    onSuccessfullyLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is remembered once per composition of this view and drives the web view and the
    // error effect below.
    val state = rememberWebViewState(view.url, "")

    TV2WebView(
        state = state,
        modifier = modifier,
        onLoadingStateChange = { loadingState ->
            if (loadingState is LoadingState.Finished) {
                onSuccessfullyLoaded()
            }
        },
    )

    // Forwards errors to the ad's own onErrorListChanged callback, not to the view's callbacks.
    NativeAdContentWebViewErrorEffect(
        state = state,
        onErrorListChanged = view.onErrorListChanged,
    )
}

@Composable
private fun NativeAdContentWebViewErrorEffect(
    state: TV2WebViewState,
    onErrorListChanged: (List<String>) -> Unit,
) {
    LaunchedEffect(state) {
        // Repeated equal lists are dropped, and a slow receiver gets only the latest list. Empty
        // lists are filtered out, so a cleared error list never calls back.
        snapshotFlow { state.errorsForCurrentRequest }
            .distinctUntilChanged()
            .conflate()
            .filter { it.isNotEmpty() }
            .collect { errors ->
                onErrorListChanged(errors.toList().map { (_, error) -> error.description.toString() })
            }
    }
}

@Composable
private fun NativeAdContentUrlImageView(
    image: NativeAd.UrlImage,
    onSuccessfullyLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A transparent placeholder and error image mean the slot stays empty before loading and after
    // a failure. onSuccessfullyLoaded runs only through onSuccess.
    val imageRequest = ImageRequest.Builder(context)
        .data(image.url)
        .error(FallbackImage.TRANSPARENT)
        .placeholder(FallbackImage.TRANSPARENT)
        .build()

    // FillHeight scales the image to the slot's height. Any extra width is cut off by the
    // enclosing clipped box.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier,
        onSuccess = { onSuccessfullyLoaded() },
        contentScale = ContentScale.FillHeight,
    )
}

@Composable
private fun NativeAdContentDrawableImageView(
    image: NativeAd.DrawableImage,
    onSuccessfullyLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Same request and display rules as the URL variant, but the data comes from the ad's
    // drawable.
    val imageRequest = ImageRequest.Builder(context)
        .data(image.drawable)
        .error(FallbackImage.TRANSPARENT)
        .placeholder(FallbackImage.TRANSPARENT)
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier,
        onSuccess = { onSuccessfullyLoaded() },
        contentScale = ContentScale.FillHeight,
    )
}
