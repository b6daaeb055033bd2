/*
 * Puts a BadgeView on a bottom navigation tab and removes it again, with both steps relying on the
 * same view tag.
 */
package dk.tv2.nyhedscenter.util.badge

import com.google.android.material.bottomnavigation.BottomNavigationItemView

object BadgeHelper {
    private const val BADGE_TAG = "bade.tag"

    fun setBadge(tab: BottomNavigationItemView, badgeText : String) {
        tab.addView(BadgeView(tab.context).apply {
            setBadgeText(badgeText)
            tag = BADGE_TAG
            showBadge()
        })
    }

    fun clearBadge(tab: BottomNavigationItemView) {
        // Looks up the first child carrying BADGE_TAG and removes it.
        tab.removeView(tab.findViewWithTag<BadgeView>(BADGE_TAG))
    }
}
