/*
 * Alternates the label between its headline and a breaking string by animating the view's width.
 * It collapses the headline to 0, expands to the breaking width, collapses that, then expands
 * back, swapping the text at the start of each expand. The AnimatorSet restarts itself on end
 * unless it was cancelled. Detaching cancels the loop, and reattaching restores the headline and
 * restarts it. inputText, requiredWidth and breakingWidth are captured once per
 * startBreakingAnimations call and shared by all four steps.
 */
package dk.tv2.android.core.ui.util.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import dk.tv2.android.core.ui.R

/**
 * A label for displaying Breaking news headlines. Alternates between the headline and "Breaking".
 */
class BreakingNewsLabel : AppCompatTextView {

  /**
   * Null until startBreakingAnimations runs. That is the only place a new set is assigned.
   */
  private var animatorSet: AnimatorSet? = null
  private var requiredWidth: Int = 0
  private var breakingWidth: Int = 0
  /**
   * The headline as captured at start. The view's own text is overwritten with the breaking string
   * mid-cycle, so this copy restores it.
   */
  private var inputText = ""

  constructor(context: Context) : super(context) {
    // With ellipsizing off, shrinking the width cuts the text off instead of replacing its end
    // with an ellipsis.
    setEllipsize(null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setEllipsize(null)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    setEllipsize(null)
  }

  /**
   * Initiate the animations that expands and collapse the given input string.
   */
  fun startBreakingAnimations() {
    // Cancelling first sets the old listener's flag, so that set does not restart, and two loops
    // never run at once.
    animatorSet?.cancel()
    animatorSet = null

    // The text read here becomes the headline. Call this while the headline is showing.
    inputText = text.toString()
    requiredWidth = calculateWidth(text.toString())
    breakingWidth = calculateWidth(resources.getString(R.string.breakingnewslabel_breaking))
    setWidth(requiredWidth)
    invalidate()
    createAnimations()
  }

  private fun createAnimations() {
    // Example with a 300 px headline and a 120 px breaking string: the steps go 300→0, 0→120,
    // 120→0, 0→300, each 1000 ms. Each pass waits the 1000 ms start delay first, so a loop takes 5
    // s.
    val animatorSet = AnimatorSet()
    animatorSet.playSequentially(
        createCollapseAnimation(requiredWidth),
        createExpandAnimation(breakingWidth),
        createCollapseAnimation(breakingWidth),
        createExpandAnimation(requiredWidth)
    )
    animatorSet.startDelay = START_DELAY
    animatorSet.addListener(object : AnimatorListenerAdapter() {
      // Reset on every start, so only a cancel during the current run stops the automatic restart.
      private var canceled = false

      override fun onAnimationStart(animation: Animator) {
        canceled = false
      }

      override fun onAnimationCancel(animation: Animator) {
        canceled = true
      }

      override fun onAnimationEnd(animation: Animator) {
        if (!canceled) {
          // Restarting from the end callback makes the set loop, with the start delay applied
          // again before each pass.
          animatorSet.start()
        }
      }
    })
    animatorSet.start()
    this.animatorSet = animatorSet
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // After a detach cancelled the set, it is no longer started. The headline and its width are
    // restored first because the cancel may have left the breaking text or a partial width.
    animatorSet?.let { set ->
      if (!set.isStarted) {
        setText(inputText)
        setWidth(requiredWidth)
        set.start()
      }
    }
  }

  override fun onDetachedFromWindow() {
    animatorSet?.cancel()
    super.onDetachedFromWindow()
  }

  /**
   * Shrinks with acceleration, writing each value as the view's exact width.
   */
  private fun createCollapseAnimation(width: Int): ValueAnimator {
    val valueAnimator = ValueAnimator.ofInt(width, 0)
    valueAnimator.addUpdateListener { animation ->
      val animatValue = animation.animatedValue as Int
      setWidth(animatValue)
      invalidate()
    }
    valueAnimator.interpolator = AccelerateInterpolator(INTERPOLATOR_FACTOR)
    valueAnimator.duration = ANIMATION_DURATION
    return valueAnimator
  }

  private fun createExpandAnimation(width: Int): ValueAnimator {
    val valueAnimator = ValueAnimator.ofInt(0, width)
    // The text swaps when the expand starts at width 0, so the change is never visible at full
    // width.
    valueAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        changeText()
      }
    })
    valueAnimator.addUpdateListener { animation ->
      val animatedValue = animation.animatedValue as Int
      setWidth(animatedValue)
      invalidate()
    }
    valueAnimator.interpolator = DecelerateInterpolator(INTERPOLATOR_FACTOR)
    valueAnimator.duration = ANIMATION_DURATION
    return valueAnimator
  }

  private fun changeText() {
    // Toggles by comparing against the breaking string, so any other text is treated as the
    // headline.
    if (text == resources.getString(R.string.breakingnewslabel_breaking)) {
      setText(inputText)
      setWidth(requiredWidth)
    } else {
      setText(resources.getString(R.string.breakingnewslabel_breaking))
      setWidth(breakingWidth)
    }
  }

  private fun calculateWidth(text: String): Int {
    // Measured glyph bounds plus horizontal padding, giving the width the animation expands to for
    // this string.
    return getTextViewWidthForText(text) + paddingStart + paddingEnd
  }

  private fun getTextViewWidthForText(text: String): Int {
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    return bounds.width()
  }

  companion object {
    private const val START_DELAY = 1000L
    private const val ANIMATION_DURATION = 1000L
    private const val INTERPOLATOR_FACTOR = 1.5f
  }

}
