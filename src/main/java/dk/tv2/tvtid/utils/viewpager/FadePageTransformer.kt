package dk.tv2.tvtid.utils.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages do not slide: each stays in place and cross-fades with its neighbour.
 */
class FadePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
