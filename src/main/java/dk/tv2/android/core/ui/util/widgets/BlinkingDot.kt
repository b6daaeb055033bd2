/*
 * Draws a fixed-colour oval as the image and, on request, fades it in and out forever. Every
 * constructor draws the dot immediately. startBlinkingDotAnimation builds a new alpha animation
 * whose end callback restarts it.
 */
package dk.tv2.android.core.ui.util.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

/**
 * A small red dot thats blinks like the awfully known blinking dot next to live streams.
 */
class BlinkingDot : AppCompatImageView {

    /**
     * Drawing in each constructor means the dot shows even if the blink is never started.
     */
    constructor(context: Context) : super(context) {
        drawDot()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        drawDot()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        drawDot()
    }

    /**
     * Each call builds a fresh animation, which replaces whatever animation the view was already
     * running.
     */
    fun startBlinkingDotAnimation() {
        startBlinkAnimation()
    }

    /**
     * set blinking animation
     */
    private fun startBlinkAnimation() {
        // Alpha runs 0 to 1 over 1250 ms. One reverse repeat then plays it backwards, so one pass
        // fades in and out in 2500 ms.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.setDuration(DURATION)
        anim.setRepeatCount(REPEAT_COUNT)
        anim.setRepeatMode(Animation.REVERSE)
        this.startAnimation(anim)

        // The listener is attached after startAnimation, which still works because the end
        // callback only fires once the first pass is over. Restarting the same animation there
        // makes the blink loop with no end of its own.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                this@BlinkingDot.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
    }

    /**
     * No size is set on the shape, so the oval fills whatever bounds the image view gives it.
     */
    private fun drawDot() {
        val shape = GradientDrawable()

        shape.shape = GradientDrawable.OVAL

        shape.setColor(Color.rgb(RED_COLOR, GREEN_COLOR, BLUE_COLOR))

        shape.cornerRadius = CORNER_RADIUS

        setImageDrawable(shape)
    }

    companion object {
        private const val RED_COLOR = 255
        private const val GREEN_COLOR = 0
        private const val BLUE_COLOR = 0

        private const val CORNER_RADIUS = 8f
        private const val DURATION: Long = 1250
        private const val REPEAT_COUNT = 1
    }
}
