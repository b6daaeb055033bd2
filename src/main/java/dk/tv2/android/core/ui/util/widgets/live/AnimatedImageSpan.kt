/*
 * Replaces its characters with the current frame of an AnimatedDrawable and advances that frame on
 * a timer. start subscribes an RxJava interval that calls showNextFrame each frame duration. The
 * Disposable captured on subscribe lets stop end it. getSize reserves the drawable's size, and
 * draw paints whichever frame is current.
 */
package dk.tv2.android.core.ui.util.widgets.live

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

class AnimatedImageSpan(private val animatedDrawable: AnimatedDrawable) : DynamicDrawableSpan() {

  /**
   * Starts out disposed so the first start() passes its isDisposed check.
   */
  private var animationDisposable: Disposable = Disposables.disposed()

  private fun startFrames() {
    // The period comes from the frame current at start. The first tick comes at 0 ms, so the frame
    // advances immediately.
    Observable.interval(0, animatedDrawable.frameDuration.toLong(), TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { d -> animationDisposable = d }
        .doOnNext { animatedDrawable.showNextFrame() }
        .subscribe()
  }

  override fun getDrawable(): Drawable {
    return animatedDrawable.getDrawable()
  }

  override fun getSize(p: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
    val rect = animatedDrawable.bounds

    // Some special logic for setting correct height of span
    fontMetricsInt?.run {
      // Puts the whole height above the baseline and none below. For bounds 0,0,25,20, ascent and
      // top become −20, descent and bottom 0, and the span is 25 px wide.
      ascent = -rect.bottom
      descent = 0
      top = ascent
      bottom = 0
    }

    return rect.right
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    val d: Drawable = getDrawable()

    canvas.save()

    // Places the drawable's bottom relative to the font's top metric
    val drawableBottom = Math.abs(paint.fontMetricsInt.top) - d.bounds.bottom
    val offsetY: Int = drawableBottom
    canvas.translate(x, offsetY.toFloat())
    d.draw(canvas)

    canvas.restore()
  }

  fun stop() {
    animationDisposable.dispose()
  }

  fun start() {
    // A start while the timer is running is ignored, so timers never stack.
    if(animationDisposable.isDisposed) {
      startFrames()
    }
  }
}
