/*
 * Forces a 16:9 box within the offered size: full width with a 9/16 height, unless that height
 * exceeds the available height, then full height with a 16/9 width. Both sizes go to FrameLayout
 * as EXACTLY.
 */
package dk.tv2.player.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class FixedRatioFrameLayout(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Integer math truncates: width 1080 gives height 607; with 1920x900 offered, 1080 exceeds
        // 900, so 1600x900 is used.
        val newHeight = widthSize * HEIGHT_RATIO / WIDTH_RATIO
        val newWidth = heightSize * WIDTH_RATIO / HEIGHT_RATIO
        if (newHeight > heightSize) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY))
        }
    }

    companion object {
        private const val WIDTH_RATIO = 16
        private const val HEIGHT_RATIO = 9
    }
}
