/*
 * Shows one image full screen with pinch zoom: Glide loads the string from the image extra into a
 * PhotoView, and two more extras fill the caption and headline. The screen closes from the close
 * button or from a mostly vertical fling. Every touch event goes through dispatchTouchEvent, which
 * hands it to the gesture listener before normal dispatch, so the fling is seen even while the
 * zoomable view handles the touches itself.
 */
package dk.tv2.nyhedscenter.article

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import dk.tv2.nyhedscenter.R

class ImagePinchActivity : AppCompatActivity() {
    private lateinit var closeGestureDetector: GestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_pinch)
        closeGestureDetector = GestureDetector(this, CloseGestureDetector())

        // A missing extra becomes an empty string, so the image load and both text fields never
        // receive null.
        val image: String = intent.getStringExtra(IMAGE_EXTRA_TAG).orEmpty()

        findViewById<TextView>(R.id.imageCaption).text =
            intent.getStringExtra(CAPTION_EXTRA_TAG).orEmpty()

        findViewById<TextView>(R.id.tvTitle).text =
            intent.getStringExtra(IMAGE_HEADLINE_TAG).orEmpty()

        Glide.with(this)
            .load(image)
            .fitCenter()
            .into(findViewById<PhotoView>(R.id.photoView))

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The detector sees each event first, and its result is ignored, so the views below still
        // get the same event.
        ev?.let { closeGestureDetector.onTouchEvent(ev) }
        return ev?.let { super.dispatchTouchEvent(it) } ?: false
    }

    fun onSwipeClose() {
        finish()
    }

    private inner class CloseGestureDetector : GestureDetector.OnGestureListener {
        override fun onLongPress(p0: MotionEvent?) {}

        override fun onScroll(
            motionEvent1: MotionEvent?,
            motionEvent: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            return true
        }

        override fun onShowPress(p0: MotionEvent?) {}

        override fun onSingleTapUp(p0: MotionEvent?): Boolean {
            return true
        }

        override fun onDown(motionEvent: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(
            motionEvent1: MotionEvent?,
            motionEvent: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var result = false
            try {
                if (motionEvent1 != null && motionEvent != null) {
                    // motionEvent1 is the down event and motionEvent the current one, so a
                    // positive diffY means a downward swipe; the absolute values below let either
                    // direction close.
                    val diffY = motionEvent.y - motionEvent1.y
                    val diffX = motionEvent.x - motionEvent1.x
                    // Close on a mostly vertical, fast enough swipe
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(
                            velocityY
                        ) > SWIPE_VELOCITY_THRESHOLD && Math.abs(diffX) < SWIPE_THRESHOLD
                    ) {
                        // Example: a 150 pixel vertical drag with 40 pixels sideways at a vertical
                        // speed of 500 closes, but the same drag with 120 pixels sideways does
                        // not, since diffX must stay under 100.
                        onSwipeClose()
                        result = true
                    }
                }
            } catch (exception: Exception) {
                // Any exception is only printed, and the fling is reported as not handled.
                exception.printStackTrace()
            }

            return result
        }
    }

    companion object {
        const val IMAGE_EXTRA_TAG = "image"
        const val CAPTION_EXTRA_TAG = "caption"
        const val IMAGE_HEADLINE_TAG = "headline"
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
