package dk.tv2.nyhedscenter.util.pager

import androidx.viewpager.widget.ViewPager

/**
 * A pager listener for callers that only care which page is selected.
 */
abstract class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
