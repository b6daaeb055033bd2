/*
 * Shows gallery images full screen in a dialog that holds a horizontal pager. Each page loads its
 * image with Coil and shows any caption and credit below it. The pager state is the only record of
 * the current index. An effect watches it and turns each page change into the direction and
 * selection callbacks. The caller controls visibility through isShown and must set it to false in
 * its close callback, because the dialog does not hide itself.
 */
package dk.tv2.android.core.designsystem.custom.gallery

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import dk.tv2.android.core.designsystem.R
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.widget.TV2Text
import dk.tv2.android.core.designsystem.widget.TV2TextStyle

/** One image of an article's gallery. */
@Immutable
data class GalleryImage(
    val url: String,
    val uuid: String,
    val contentScale: ContentScale = ContentScale.FillWidth,
    val aspectRatio: Float? = null,
    val caption: String? = null,
    val credit: String? = null,
)

/**
 * The article's images full screen, one page each, starting at [selectedPosition]. Each page
 * change reports the new index and whether the user swiped left (to the next image) or right (to
 * the previous one); the close button and back close it.
 */
@Composable
fun FullScreenImageGalleryView(
    isShown: Boolean,
    galleryImages: List<GalleryImage>,
    selectedPosition: Int,
    onGalleryImageSelected: (Int) -> Unit,
    onGallerySwipeLeft: () -> Unit,
    onGallerySwipeRight: () -> Unit,
    onCloseFullScreenImageGallery: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * When the list is empty, nothing is drawn. Without this check, lastIndex would be -1 and
     * coerceIn(0, -1) below would throw.
     */
    if (!isShown || galleryImages.isEmpty()) return
    /**
     * Out-of-range positions are clamped: with 5 images, -2 opens page 0 and 9 opens page 4.
     */
    val initialPage = selectedPosition.coerceIn(0, galleryImages.lastIndex)
    /**
     * initialPage only counts when the state is first created, so a later change to
     * selectedPosition does not move the pager. The page count lambda is read again each time.
     */
    val pagerState = rememberPagerState(initialPage = initialPage) { galleryImages.size }
    /**
     * These wrappers let the long-running effect call the latest lambdas without restarting it.
     */
    val onSelected = rememberUpdatedState(onGalleryImageSelected)
    val onLeft = rememberUpdatedState(onGallerySwipeLeft)
    val onRight = rememberUpdatedState(onGallerySwipeRight)

    LaunchedEffect(pagerState) {
        // previous starts at the opening page, so the first value the flow emits is ignored and no
        // callback fires until the page changes.
        var previous = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page == previous) return@collect
            // Direction comes from comparing indices, not from the gesture. Going from page 2 to 3
            // is a left swipe and 3 to 2 a right swipe, and a jump of several pages still reports
            // a single swipe.
            if (page > previous) onLeft.value() else onRight.value()
            previous = page
            // The new index is reported after the direction callback.
            onSelected.value(page)
        }
    }

    Dialog(
        onDismissRequest = onCloseFullScreenImageGallery,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Back closes the gallery through the same callback as dismissing the dialog and the close
        // button.
        BackHandler(onBack = onCloseFullScreenImageGallery)
        // The dialog's default width is turned off so this box can fill the whole screen.
        Box(modifier = modifier.fillMaxSize().background(TV2Colors.MIDNIGHT)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val image = galleryImages[page]
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
                    AsyncImage(
                        model = image.url,
                        contentDescription = image.caption,
                        contentScale = image.contentScale,
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(image.aspectRatio?.let { Modifier.aspectRatio(it) } ?: Modifier),
                    )
                    image.caption?.let {
                        TV2Text(it, TV2TextStyle.Body.BodyTextS, color = TV2Colors.WHITE, modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp))
                    }
                    image.credit?.let {
                        TV2Text(it, TV2TextStyle.Body.BodyTextXS, color = TV2Colors.NEUTRAL_400, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
            IconButton(
                onClick = onCloseFullScreenImageGallery,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_small),
                    contentDescription = stringResource(R.string.overlay_close),
                    tint = TV2Colors.WHITE,
                )
            }
        }
    }
}
