/*
 * Draws a progress slider for a played fraction. While the user drags, it holds the drag position
 * locally and reports it to the caller only on release, so progress updates arriving mid-drag
 * don't pull the thumb back.
 */
package dk.tv2.android.core.player.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.TV2Colors

/**
 * A video's progress (0..1) as a slider. While dragged it follows the finger; [onChangeFinish]
 * gets the new position when it is let go.
 */
@Composable
fun CoreVideoProgressBar(
    progress: Float,
    onChangeFinish: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null when no drag is in progress; any non-null value overrides the progress passed in until
    // the drag ends.
    var draggedProgress by remember { mutableStateOf<Float?>(null) }
    // A NaN progress shows as 0, and other values are clamped to 0..1, so a progress of 1.3 shows
    // as full.
    Slider(
        value = draggedProgress ?: progress.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f,
        onValueChange = { draggedProgress = it },
        onValueChangeFinished = {
            draggedProgress?.let(onChangeFinish)
            draggedProgress = null
        },
        colors = SliderDefaults.colors(
            thumbColor = TV2Colors.WHITE,
            activeTrackColor = TV2Colors.WHITE,
            inactiveTrackColor = TV2Colors.WHITE_OPACITY_500,
        ),
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp),
    )
}
