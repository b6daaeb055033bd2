/*
 * An image view that turns a pinch or a single tap into one call of a callback with an article,
 * both supplied by setPinchTrigger. Each touch event goes first to a tap detector and then to a
 * scale detector. Scaling multiplies a running factor, clamps it to the 1–15 range and applies it
 * to this view and to its parent, which must be a ConstraintLayout or the cast throws. When the
 * factor reaches the trigger value, the view's scale is reset to 1 and the callback runs.
 */
package dk.tv2.android.core.ui.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import dk.tv2.android.core.domain.entity.article.Article

@SuppressLint("AppCompatCustomView")
open class PinchImageView : AppCompatImageView {

    companion object {
        private const val MIN_SCALE_SIZE = 1.0f
        private const val MAX_SCALE_SIZE = 15.0f
        /**
         * Compared with the clamped factor, which is never below 1.0, so this threshold is met on
         * every scale event.
         */
        private const val SCALE_TRIGGER = 0.9f
    }

    /**
     * Each view keeps its own scale factor, and the callback and article its setPinchTrigger set.
     */
    private var scaleFactor = 1.0f
    /**
     * Until setPinchTrigger is called, a pinch or tap runs this no-op with Article.EMPTY.
     */
    private var imagePinchFunction: (Article) -> Unit = {}
    private var currentArticle: Article = Article.EMPTY

    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var gestureDetector: GestureDetectorCompat

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetectorCompat(context, GestureListener())
    }

    /**
     * Returning true for every event keeps the rest of the gesture coming to this view, even
     * though the tap listener's onDown returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return true
    }

    /**
     * Each call replaces the previous callback and article.
     */
    fun setPinchTrigger(imagePinch: (Article) -> Unit, article: Article) {
        imagePinchFunction = imagePinch
        currentArticle = article
    }

    fun resetScale() {
        scaleFactor = MIN_SCALE_SIZE
        scaleX = scaleFactor
        scaleY = scaleFactor
    }

    private fun triggerFullScreen() {
        imagePinchFunction(currentArticle)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is the span ratio since its last event, so 1.0 × 1.2 gives
            // 1.2.
            scaleFactor *= detector.scaleFactor
            // Clamps to the 1–15 range: 20 becomes 15 and 0.8 becomes 1.0.
            scaleFactor = MIN_SCALE_SIZE.coerceAtLeast(scaleFactor.coerceAtMost(MAX_SCALE_SIZE))
            scaleX = scaleFactor
            scaleY = scaleFactor
            (parent as ConstraintLayout).scaleX = scaleFactor
            (parent as ConstraintLayout).scaleY = scaleFactor
            if (scaleFactor >= SCALE_TRIGGER) {
                resetScale()
                triggerFullScreen()
            }
            invalidate()
            return true
        }
    }

    private inner class GestureListener : GestureDetector.OnGestureListener {

        /**
         * The callback runs before the scale is reset, and returning true marks the tap as
         * consumed.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            triggerFullScreen()
            resetScale()
            return true
        }

        override fun onShowPress(e: MotionEvent?) {}

        override fun onDown(e: MotionEvent?): Boolean = false

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean = false

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean = false

        override fun onLongPress(e: MotionEvent?) {}
    }
}
