/*
 * Draws a three-bar equalizer icon whose bars grow and shrink at random while isPlaying is true
 * and sit still at a short fixed height otherwise. The public composable lays out the bars. Each
 * bar keeps its own remembered state and runs an endless loop: it picks a padding target, waits,
 * then picks again. An animated float eases the padding toward whichever target is current.
 */
package dk.tv2.android.core.editorial.ui.podcastlist.composables

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.tv2.android.core.designsystem.custom.getPrimaryColor
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PodcastEpisodePlayAnimation(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    tintColor: Color = getPrimaryColor(),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each bar holds its own state and random numbers, so the three bars move out of step, and
        // a 2dp spacer also follows the last bar.
        repeat(3) {
            PodcastEpisodePlayAnimationRectangle(isPlaying = isPlaying, tintColor = tintColor)
            Spacer(modifier = Modifier.size(2.dp))
        }
    }
}

@Composable
private fun PodcastEpisodePlayAnimationRectangle(
    isPlaying: Boolean,
    tintColor: Color,
    durationMillis: Long = 150,
    maxPadding: Float = 10f,
    label: String = "Padding",
) {
    val scope = rememberCoroutineScope()
    var resetAnimation by remember { mutableStateOf(true) }
    var paddingTarget by remember { mutableFloatStateOf(0f) }

    // The tween lasts 300ms, twice the 150ms interval between new targets, so a bar is usually
    // sent to a new target before it reaches the current one.
    val animatedPadding by animateFloatAsState(
        targetValue = paddingTarget,
        animationSpec = tween(
            durationMillis = (2 * durationMillis).toInt(),
            delayMillis = 0,
            easing = EaseInOut,
        ),
        label = label,
    )

    // Padding shrinks the bar inside its fixed 14dp height, so the visible height is 14 minus
    // twice the padding: 3f gives 8dp, and the idle 5f gives 4dp.
    Box(
        modifier = Modifier
            .size(width = 2.dp, height = 14.dp)
            .padding(vertical = abs(animatedPadding).dp)
            .background(color = tintColor),
    )

    // Alternates between picking a new padding target and re-arming the reset after a delay.
    LaunchedEffect(resetAnimation) {
        if (resetAnimation) {
            // isPlaying is read only here, so a change in playback shows once the next target is
            // picked, within about 150ms.
            paddingTarget = if (isPlaying) Random.nextFloat() * maxPadding else 5f
            resetAnimation = false
        } else {
            // After 150ms this sets the key back to true, which relaunches the effect, so the loop
            // keeps running even while playback is stopped.
            scope.launch {
                delay(durationMillis)
                resetAnimation = true
            }
        }
    }
}
