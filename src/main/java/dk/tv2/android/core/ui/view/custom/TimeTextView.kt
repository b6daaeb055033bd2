package dk.tv2.android.core.ui.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.DateTimeFormatter
import dk.tv2.android.core.ui.view.style.TimeDrawable
import java.util.Calendar
import java.util.Date

/**
 * TextView with clock drawable which supports both date and time with:
 * - Seconds ago
 * - Minutes ago
 * - Absolute date and time
 */
class TimeTextView : AppCompatTextView {
    /**
     * Created in the field initializer, which runs after the superclass constructor. The
     * setTextColor overrides rely on that ordering.
     */
    private val mTimeDrawable = TimeDrawable()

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
        // Set clock drawable padding based on resource
        this.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.timetextview_clock_drawable_padding)

        gravity = Gravity.CENTER_VERTICAL

        // Applies the text color that the superclass constructor set while the drawable did not
        // yet exist.
        updateDrawableColor()

        // Layout-editor preview shows a time five days back at hour 5, keeping the current
        // minutes.
        if (isInEditMode) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 5
            calendar.add(Calendar.DATE, -5)
            val time = calendar.time
            setTime(time)
        }
    }

    fun setTime(date: Date) {
        if (DateTimeFormatter.isLessThanHourAgo(date)) {
            val diffMs = System.currentTimeMillis() - date.time

            // Whole minutes by truncation: 59,999 ms gives 0 and the seconds text (59), while
            // 150,000 ms gives 2.
            val minutes = (diffMs / (1000 * 60)).toInt()
            mTimeDrawable.setDuration(minutes)

            if (minutes == 0) {
                text = resources
                    .getString(R.string.timetextview_clock_seconds_diff, diffMs / 1000)
            } else {
                text = resources
                    .getString(R.string.timetextview_clock_minutes_diff, minutes)
            }
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = date

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // The clock shows the date's hour and minute in the default time zone.
            mTimeDrawable.setTime(hour, minute)

            text = DateTimeFormatter.getDateTime(context, date, true)
        }
    }

    /**
     * Update compound drawable color with current text color
     */
    private fun updateDrawableColor() {
        val color = currentTextColor
        // SRC_ATOP paints the text color over the drawable's opaque pixels. Alpha is copied too,
        // so translucent text fades the clock as well.
        mTimeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        mTimeDrawable.alpha = Color.alpha(color)
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)

        // May be called from the superclass constructor before the drawable exists
        if (mTimeDrawable != null) {
            updateDrawableColor()
        }
    }

    override fun setTextColor(colors: ColorStateList) {
        super.setTextColor(colors)

        if (mTimeDrawable != null) {
            updateDrawableColor()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Keep the clock panel squared - based on view height
        mTimeDrawable.setBounds(0, 0, h, h)
        // Uses the bounds set above rather than the drawable's intrinsic ones.
        setCompoundDrawables(mTimeDrawable, null, null, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Until the clock drawable is set, reserves room for the square clock plus padding: 100 px
        // of text at 20 px height with 4 px padding gives 124 px.
        val clockSpace = if (compoundDrawables[0] == null) {
            measuredHeight + compoundDrawablePadding
        } else {
            0
        }
        setMeasuredDimension(View.resolveSize(measuredWidth + clockSpace, widthMeasureSpec),
            measuredHeight)
    }
}
