/*
 * Applies a given typeface to spanned text both while measuring and while drawing, and imitates
 * any bold or italic that the paint's old style had but the new typeface lacks.
 */
package dk.tv2.player.mobile.utils.header

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(private val font: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        apply(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        // Example: an old BOLD_ITALIC style with a BOLD font leaves only ITALIC, so the text is
        // skewed but not made fake bold.
        val fake = oldStyle and font.style.inv()

        /* fake bold, if not present already */
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        /* if italic is needed */
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = font
    }
}
