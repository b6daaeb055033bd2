/*
 * Prefixes the view's text with a label whose first character is replaced by an animated live
 * icon. setLive stops any previous span, then builds four frames scaled to the text size and wraps
 * them in an AnimatedDrawable that reports to this view. It places the span over the first
 * character and starts its timer. Each frame tick calls update, which invalidates the view so the
 * new frame is drawn. Attach and detach restart and stop the timer.
 */
package dk.tv2.android.core.ui.util.widgets.live

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import dk.tv2.android.core.ui.R
import kotlin.math.ceil

/**
 * A TextView that can set live and adds an animated red live icon in the beginning of the text.
 */
class LiveTextView : AppCompatTextView,
    AnimationUpdateListener {

  /**
   * Kept so its timer can be stopped when replaced or when the view detaches.
   */
  private var imageSpan: AnimatedImageSpan? = null

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Prefixes the text with the animated live icon.
   *
   * @param withLive true to use the live label with its colored part, false to use the icon-only label.
   */
  fun setLive(withLive: Boolean = true) {
    // Uses the visible text, so calling setLive again prefixes a label to text that already has
    // one.
    val simpleText = text.toString()

    // Stop the previous span's frame updates before it is replaced
    imageSpan?.stop()

    val drawableFrames = createDrawables()
    val optimalBounds = createLiveDrawableBounds(drawableFrames)
    val animatedDrawable = AnimatedDrawable(this, drawableFrames, optimalBounds)
    imageSpan = AnimatedImageSpan(animatedDrawable)

    var spannedText: Spannable

    val liveLabel = context.getString(R.string.aflow_label_live_icon)

    // The label's first character is covered by the image span, so the label must start with a
    // character reserved for the icon.
    spannedText = SpannableString("$liveLabel $simpleText")

    if (withLive) {
      val liveLabelText = context.getString(R.string.aflow_label_live)
      spannedText = SpannableString("$liveLabelText $simpleText")
      // Colours from index 1 to the label's end, leaving the icon character and the following
      // space uncoloured.
      spannedText.setSpan(
              ForegroundColorSpan(ContextCompat.getColor(context, R.color.cardinal)),
              1,
              liveLabelText.length,
              0)
    }

    // Inclusive-exclusive over 0..1 covers only the first character.
    spannedText.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    setText(spannedText)

    imageSpan?.run {
      start()
    }
  }

  private fun createLiveDrawableBounds(drawableFrames: Array<Drawable>): Rect {
    // Example: text size 40 gives height ceil(27.6) = 28. A 30×20 first frame then has ratio 1.4,
    // giving bounds 42×28, which every frame shares.
    val scaledSize = ceil(textSize * LIVE_TEXT_SIZE_RATIO).toFloat()
    val ratio = scaledSize / drawableFrames[0].intrinsicHeight

    return Rect(
        0,
        0,
        (drawableFrames[0].intrinsicWidth * ratio).toInt(),
        (drawableFrames[0].intrinsicHeight * ratio).toInt()
    )
  }

  /**
   * Frame 2 appears twice, so the loop plays 1,2,3,2 forward and back without jumping from 3 to 1.
   */
  private fun createDrawables(): Array<Drawable> = arrayOf(
      getDrawable(R.drawable.ic_live_red_frame_1),
      getDrawable(R.drawable.ic_live_red_frame_2),
      getDrawable(R.drawable.ic_live_red_frame_3),
      getDrawable(R.drawable.ic_live_red_frame_2)
  )

  private fun getDrawable(resourceId: Int): Drawable {
    val configured = ContextCompat.getDrawable(context, resourceId)
    // A missing resource becomes an empty GradientDrawable, so the frame array never holds null.
    return configured ?: GradientDrawable()
  }

  override fun update() {
    // postInvalidate can be called from any thread, and the interval's ticks may arrive off the
    // main thread.
    postInvalidate()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The timer runs only while the view is attached.
    imageSpan?.run {
      stop()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // start() does nothing if the timer is already running, so reattaching never doubles it.
    imageSpan?.run {
      start()
    }
  }

  companion object {
    const val LIVE_TEXT_SIZE_RATIO = .69
  }

}
