/*
 * Plays a short drop-and-fade of a filled bookmark icon in a ComposeView each time the
 * activity-shared bookmark counter goes up. The composable reads the shared state through the
 * activity-scoped view model and remembers the count it started with, so only later increments
 * animate. One Animatable runs from 0 to 1 and sets the icon's vertical offset, its alpha and
 * whether the strip has any height.
 */
package dk.tv2.android.core.ui.bookmark

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.designsystem.custom.TV2AppTheme
import dk.tv2.android.core.designsystem.custom.getPrimaryColor
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel
import kotlin.math.roundToInt

/**
 * The strip above the bottom navigation where a just-bookmarked article's icon drops into the
 * bookmarks tab: each bookmark starts the icon under the article's bookmark button and lets it
 * fall and fade out.
 */
fun ComposeView.setupBookmarkAnimationBox(appIdentifier: AppIdentifier) {
    setContent {
        TV2AppTheme(appIdentifier = appIdentifier) {
            BookmarkAnimationBox()
        }
    }
}

@Composable
private fun BookmarkAnimationBox(
    viewModel: CoreBookmarkBridgeViewModel = hiltViewModel(LocalContext.current.findActivity()),
) {
    val state by viewModel.state.collectAsState()
    // The strip's own window x, updated on each layout, so the icon's window x can be turned into
    // an offset inside the strip.
    var boxX by remember { mutableStateOf(0f) }
    // Progress of the drop. At 1 it is idle, so the icon is hidden and the strip collapsed until
    // the first increment.
    val fall = remember { Animatable(1f) }
    // Pixels the icon falls at full progress; at density 2.0 this is 96 px.
    val travel = with(LocalDensity.current) { 48.dp.toPx() }

    // The count the box was created with is not an addition; only later ones animate.
    val startCount = remember { state.bookmarkAddedCount }
    // Restarts on each new count. A second bookmark during a running drop snaps progress back to 0
    // and starts the 600 ms drop over.
    LaunchedEffect(state.bookmarkAddedCount) {
        if (state.bookmarkAddedCount == startCount) return@LaunchedEffect
        fall.snapTo(0f)
        fall.animateTo(1f, tween(durationMillis = 600))
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (fall.value < 1f) 72.dp else 0.dp)
            .onGloballyPositioned { boxX = it.positionInWindow().x },
    ) {
        if (fall.value < 1f) {
            // With no recorded icon position this is 0, so the icon sits at the strip's left edge.
            // Example: an icon at window x 300 over a strip at x 0 gives an offset of 300.
            val x = (state.bookmarkIconPosition?.x ?: boxX) - boxX
            // Halfway through (fall 0.5, travel 96 px) the icon is 48 px down at alpha 0.5.
            Icon(
                painter = painterResource(R.drawable.bookmark_fill),
                contentDescription = null,
                tint = getPrimaryColor(),
                modifier = Modifier
                    .offset { IntOffset(x.roundToInt(), (fall.value * travel).roundToInt()) }
                    .size(24.dp)
                    .alpha(1f - fall.value),
            )
        }
    }
}
