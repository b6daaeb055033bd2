/*
 * Draws a pulsing live marker: a solid dot that briefly shrinks while a translucent circle of the
 * same color grows and fades behind it. One infinite transition drives two keyframed floats on a
 * shared 2400 ms cycle. Each float is passed as a lambda to a private composable, which reads it
 * inside graphicsLayer, so frames update the draw layer rather than recomposing.
 */
package dk.tv2.android.core.designsystem.custom.animations

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import dk.tv2.android.core.designsystem.TV2Colors

@Composable
fun LiveIndicatorView(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tintColor: Color = TV2Colors.NEWS_PRIMARY
) {
    val infiniteTransition = rememberInfiniteTransition("LiveIndicatorTransition")
    val rippleProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 2400
                0f at 0 // Ripple progress starts at 0
                0f at 1200 // Ripple progress holds at 0 until here
                1f at 1850 using FastOutLinearInEasing // Ripple grows until this keyframe
                1f at 2400 // Keep ripple at max size until end
            }
        ),
        label = "RippleProgress"
    )

    // The dot pulses only between 1050 and 1350 ms. It is at its smallest at 1200 ms, the same
    // moment the ripple starts to grow.
    val dotProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 2400
                0f at 0
                0f at 1050
                1f at 1200 using EaseInOut
                0f at 1350 using EaseInOut
                0f at 2400
            }
        ),
        label = "DotProgress"
    )
    
    // The box is sized to 1.3 times size because the ripple scales up to 1.3. The caller's
    // modifier is chained after that size.
    Box(
        modifier = Modifier.size(size * 1.3f).then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // The lambda defers reading the animated value to the graphicsLayer block.
        Ripple(
            progress = { rippleProgress },
            size = size,
            color = tintColor
        )
        Dot(
            progress = { dotProgress },
            size = size,
            color = tintColor
        )
    }
}

@Composable
private fun Ripple(
    progress: () -> Float,
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                val currProgress = progress()
                // Progress 0, 0.5 and 1 give scales of 0.3, 0.8 and 1.3. At 0 the ripple sits
                // hidden under the dot, which is scaled to 0.5.
                scaleX = lerp(0.3f, 1.3f, currProgress)
                scaleY = scaleX
                // Alpha falls from 0.5 to 0, so the ripple is invisible at full size and through
                // the hold that follows.
                alpha = (1 - currProgress) * 0.5f
            }
            .background(color = color, shape = CircleShape)
    )
}

@Composable
private fun Dot(
    progress: () -> Float,
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                val currProgress = progress()
                val initialSize = 0.5f
                // Scale goes from 0.5 down to 0.3 as progress reaches 1, so the resting dot is
                // drawn at half of size.
                scaleX = lerp(initialSize, initialSize - 0.2f, currProgress)
                scaleY = scaleX
            }
            .background(color = color, shape = CircleShape)
    )
}
