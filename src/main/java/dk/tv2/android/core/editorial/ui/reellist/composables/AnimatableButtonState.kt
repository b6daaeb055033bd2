package dk.tv2.android.core.editorial.ui.reellist.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

/**
 * The visibility (alpha) of a button that flashes: animateTo shows it at the given alpha, then it
 * fades out again.
 */
class AnimatableButtonState {
    private val animatable = Animatable(0f)

    val alpha: Float
        get() = animatable.value

    suspend fun animateTo(targetValue: Float) {
        animatable.animateTo(targetValue, tween(durationMillis = SHOW_MILLIS))
        animatable.animateTo(0f, tween(durationMillis = FADE_MILLIS, delayMillis = HOLD_MILLIS))
    }

    private companion object {
        const val SHOW_MILLIS = 100
        const val HOLD_MILLIS = 400
        const val FADE_MILLIS = 300
    }
}
