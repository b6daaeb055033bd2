/*
 * Draws an animated backdrop of eight soft colored circles that drift on small sine and cosine
 * paths behind other content. BlurredBlobBackground owns the infinite animation and hands its
 * State to BlobCanvas. BlobCanvas reads that State while drawing, places each circle through
 * animatedPosition and blurs the whole canvas. Nothing is drawn unless both colors are supplied.
 */
package dk.tv2.android.core.editorial.ui.article.articleviews

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * A reusable composable that creates a blurred blob background effect
 *
 * @param primary Primary color for the background (optional)
 * @param secondary Secondary color for the background (optional)
 * @param modifier Modifier for the background
 */
@Composable
fun BlurredBlobBackground(
    primary: Color?,
    secondary: Color?,
    modifier: Modifier = Modifier,
) {
    // A null in either color parameter skips the whole effect, including the animation, so nothing
    // is emitted rather than a one-color variant.
    if (primary == null || secondary == null) return

    val infiniteTransition = rememberInfiniteTransition(label = "blob_animation")
    // The phase runs linearly from 0 to 2π over ten seconds and then back again, so the blobs
    // retrace their paths in reverse instead of jumping back to their starting points.
    val time = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 2f * Math.PI.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(10000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "time_animation",
    )

    BlobCanvas(
        timeState = time,
        primary = primary,
        secondary = secondary,
        modifier = modifier,
    )
}

/**
 * Each triple holds a center, a color whose alpha is replaced, and a size that is halved when
 * drawn, so 200f becomes a circle of radius 100 pixels. These sizes are raw pixels that do not
 * scale with screen density, while the base centers are fractions of the canvas size.
 */
@Composable
private fun BlobCanvas(
    timeState: State<Float>,
    primary: Color,
    secondary: Color,
    modifier: Modifier = Modifier,
) {

    // The 60 dp blur applies to everything drawn in this canvas and turns the hard-edged circles
    // into soft blobs. The Rectangle treatment keeps the blur within the canvas bounds.
    Canvas(modifier = modifier
        .fillMaxSize()
        .blur(radius = 60.dp, edgeTreatment = BlurredEdgeTreatment.Rectangle)
    ) {
        // Because the animated value is read inside the draw block, each frame redraws this canvas
        // without recomposing BlurredBlobBackground.
        val time = timeState.value

        // Generate multiple blobs with different movements
        val blobs = listOf(
            Triple(
                animatedPosition(time, 0.3f * size.width, 0.3f * size.height, 0.8, 1.0, 40f),
                primary.copy(alpha = 0.5f),
                200f,
            ),
            Triple(
                animatedPosition(time, 0.6f * size.width, 0.4f * size.height, 1.1, 0.7, 50f),
                secondary.copy(alpha = 0.4f),
                220f,
            ),
            Triple(
                animatedPosition(time, 0.4f * size.width, 0.7f * size.height, 0.6, 1.3, 35f),
                primary.copy(alpha = 0.3f),
                180f,
            ),
            Triple(
                animatedPosition(time, 0.7f * size.width, 0.2f * size.height, 0.9, 0.5, 45f),
                secondary.copy(alpha = 0.35f),
                160f,
            ),
            Triple(
                animatedPosition(time, 0.2f * size.width, 0.3f * size.height, 0.5, 1.2, 38f),
                primary.copy(alpha = 0.3f),
                120f,
            ),
            Triple(
                animatedPosition(time, 0.8f * size.width, 0.2f * size.height, 1.2, 0.3, 40f),
                secondary.copy(alpha = 0.6f),
                210f,
            ),
            Triple(
                animatedPosition(time, 0.3f * size.width, 0.4f * size.height, 0.3, 0.9, 55f),
                primary.copy(alpha = 0.7f),
                130f,
            ),
            Triple(
                animatedPosition(time, 0.9f * size.width, 0.8f * size.height, 1.9, 0.6, 42f),
                secondary.copy(alpha = 0.25f),
                190f,
            ),
        )

        // Draw each blob as a plain circle
        blobs.forEach { (center, color, radius) ->
            drawCircle(
                color = color,
                radius = radius / 2,
                center = center,
            )

        }
    }
}

/**
 * Moves a base point along a looping path, with separate speed factors per axis, and radius limits
 * the drift on each axis. Example: at time π/2 with speeds 0.8 and 1.0 and radius 40, the x offset
 * is sin(1.257)·40 ≈ 38.0 and the y offset is cos(π/2)·40 = 0, so the point sits about 38 px right
 * of its base.
 */
private fun animatedPosition(
    time: Float,
    baseX: Float,
    baseY: Float,
    speedX: Double,
    speedY: Double,
    radius: Float,
): Offset {
    val offsetX = (sin(speedX * time) * radius).toFloat()
    // At time 0 the sine term is 0 and the cosine term is 1, so every blob starts exactly radius
    // below its base point, because y grows downward.
    val offsetY = (cos(time * speedY) * radius).toFloat()
    return Offset(baseX + offsetX, baseY + offsetY)
}

// Example usage in a Composable
@Composable
private fun ExampleUsage() {
    // The sample passes opaque ARGB colors, and BlobCanvas replaces their full opacity with its
    // own alpha values.
    BlurredBlobBackground(
        primary = Color(0xFF6366F1),  // Indigo
        secondary = Color(0xFFEC4899),  // Pink
        modifier = Modifier.fillMaxSize(),
    )
}
