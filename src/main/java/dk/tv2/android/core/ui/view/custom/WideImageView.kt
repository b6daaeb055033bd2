package dk.tv2.android.core.ui.view.custom

import android.content.Context
import android.util.AttributeSet

/**
 * An article's top image: as wide as its parent allows and 16:9 high, and pinchable into full screen.
 */
class WideImageView : PinchImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, width * 9 / 16)
    }
}
