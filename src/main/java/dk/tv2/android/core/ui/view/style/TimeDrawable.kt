/*
 * Draws a round icon that is either a clock face with hour and minute hands or a filled pie wedge
 * for a duration. onBoundsChange fixes the square, stroke width and hand lengths that draw uses,
 * and setTime or setDuration picks the mode; with neither called, only the outline is drawn.
 */
package dk.tv2.android.core.ui.view.style

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

class TimeDrawable : Drawable() {

    private var mMode: Int = 0
    private var mHourAngle: Int = 0
    private var mMinuteAngle: Int = 0
    private var mDurationAngle: Int = 0
    private val mRectSquare = RectF()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mInsetHour: Float = 0.toFloat()
    private var mInsetMinute: Float = 0.toFloat()
    private var mAlpha = 0xFF

    init {
        mPaint.color = -0x1000000
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    fun setTime(hours: Int, minutes: Int) {
        mMode = MODE_CLOCK
        // A hand at angle 0 points left, so the extra 90 turns it to twelve o'clock; e.g. 15:30
        // gives hour 3 → 180 (pointing right) and minute 30 → 270 (pointing down).
        mHourAngle = if (hours >= 12) hours - 12 else hours
        mHourAngle = mHourAngle * 30 + 90
        mMinuteAngle = 6 * minutes + 90
        invalidateSelf()
    }

    fun setDuration(minutes: Int) {
        mMode = MODE_DURATION
        // E.g. 15 minutes gives 270, which draw turns into a wedge from three o'clock clockwise to
        // twelve, leaving the first quarter empty.
        mDurationAngle = (60 - minutes) * 6
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (mAlpha < 0xFF) {
            val stroke = mPaint.strokeWidth
            // The layer is grown by one stroke width so the outline, which straddles the circle
            // edge, is not clipped, and the square is then shrunk back.
            mRectSquare.inset(-stroke, -stroke)
            canvas.saveLayerAlpha(mRectSquare, mAlpha, Canvas.ALL_SAVE_FLAG)
            mRectSquare.inset(stroke, stroke)
        }
        mPaint.style = Paint.Style.STROKE
        canvas.drawCircle(mRectSquare.centerX(), mRectSquare.centerY(), mRectSquare.width() / 2, mPaint)
        val top = mRectSquare.centerY()

        if (mMode == MODE_DURATION) {
            mPaint.style = Paint.Style.FILL
            canvas.drawArc(mRectSquare, (270 - mDurationAngle).toFloat(), mDurationAngle.toFloat(), true, mPaint)
        } else if (mMode == MODE_CLOCK) {
            // Hours Line
            canvas.save()
            canvas.rotate(mHourAngle.toFloat(), mRectSquare.centerX(), mRectSquare.centerY())
            // Each hand is a horizontal line from near the left edge to the center, rotated about
            // the center; the larger inset makes the hour hand shorter.
            canvas.drawLine(mRectSquare.left + mInsetHour, top,
                            mRectSquare.centerX(), mRectSquare.centerY(),
                            mPaint)
            canvas.restore()
            // Minutes Line
            canvas.save()
            canvas.rotate(mMinuteAngle.toFloat(), mRectSquare.centerX(), mRectSquare.centerY())
            canvas.drawLine(mRectSquare.left + mInsetMinute, top,
                            mRectSquare.centerX(), mRectSquare.centerY(),
                            mPaint)
            canvas.restore()
        }
        if (mAlpha < 0xFF) {
            canvas.restore()
        }
    }

    override fun setAlpha(alpha: Int) {
        if (mAlpha != alpha) {
            mAlpha = alpha
            invalidateSelf()
        }
    }

    override fun getAlpha(): Int {
        return mAlpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (colorFilter !== mPaint.colorFilter) {
            mPaint.colorFilter = colorFilter
            invalidateSelf()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        val width = bounds.width()
        val height = bounds.height()
        if (width == height) {
            mRectSquare.set(bounds)
        } else {
            // Non-square bounds get the largest centered square, e.g. 100×60 gives 60×60; integer
            // division drops a pixel for odd sizes.
            val dimen = min(width, height) / 2
            val centerX = bounds.centerX()
            val centerY = bounds.centerY()
            mRectSquare.set((centerX - dimen).toFloat(), (centerY - dimen).toFloat(), (centerX + dimen).toFloat(),
                            (centerY + dimen).toFloat())
        }
        // A ninth of the side becomes both the stroke width and an inset, e.g. side 90 gives
        // stroke 10, an inner square of 70, minute inset about 15.6 and hour inset about 21.8.
        val inset = mRectSquare.width() / 9f
        mPaint.strokeWidth = inset
        mRectSquare.inset(inset, inset)
        mInsetMinute = mRectSquare.width() / 4.5f
        mInsetHour = mInsetMinute * 1.4f
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val MODE_DURATION = 1
        private const val MODE_CLOCK = 2
    }
}
