/*
 * A ViewPager2 page transformer that shrinks and fades pages as they move off center, and hides
 * pages more than one page away.
 */
package dk.tv2.nyhedscenter.article

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val w = view.width
        val h = view.height
        when {
            position < -1 -> view.alpha = 0f
            position <= 1 -> {
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = h * (1 - scaleFactor) / 2
                val horzMargin = w * (1 - scaleFactor) / 2
                view.translationX =
                    if (position < 0) horzMargin - vertMargin / 2 else horzMargin + vertMargin / 2
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // Alpha maps scales 0.85 to 1 onto 0.5 to 1. At position 0.1 the scale is 0.9, so
                // alpha is 0.5 + (0.05 / 0.15) * 0.5, about 0.67.
                view.alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1f - MIN_ALPHA)))
            }
            else -> view.alpha = 0f
        }
    }
}
