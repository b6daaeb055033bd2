/*
 * Draws a round, semi-opaque badge with a play or pause icon. Its opacity is read from the
 * caller's AnimatableButtonState on each composition, so the fade itself is driven outside this
 * function.
 */
package dk.tv2.android.core.editorial.ui.reellist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.editorial.R

/**
 * The play or pause sign flashed over a reel when a tap toggles playback; [state] drives its
 * visibility.
 */
@Composable
fun CoreReelListPlayPauseButton(
    isPlaying: Boolean,
    state: AnimatableButtonState,
    modifier: Modifier = Modifier,
) {
    // Alpha is applied first, so it fades the circle background and the icon together. The 72 dp
    // size leaves 16 dp around the 40 dp icon.
    Box(
        modifier = modifier
            .alpha(state.alpha)
            .size(72.dp)
            .background(TV2Colors.MIDNIGHT_OPACITY_800, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The play icon shows while isPlaying is true, and the pause icon otherwise.
        Icon(
            painter = painterResource(if (isPlaying) R.drawable.ic_minified_play else R.drawable.ic_minified_pause),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .size(40.dp),
            tint = TV2Colors.WHITE,
        )
    }
}
