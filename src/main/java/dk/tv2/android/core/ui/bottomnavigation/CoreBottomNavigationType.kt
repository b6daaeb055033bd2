/*
 * Defines the bottom navigation tabs and builds each tab's item from its type. getItems gives the
 * news app every tab in declaration order, and any other app only the saved tab.
 */
package dk.tv2.android.core.ui.bottomnavigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.ui.R

/**
 * The tabs of the bottom navigation bar, in the order the bar shows them.
 */
enum class CoreBottomNavigationType {
    NEWS_HOME,
    NEWS_SECTIONS,
    NEWS_VIDEO,
    NEWS_PODCAST,
    /**
     * GEMT is the saved tab. It is the only tab non-news apps get and the only one the bar gives a
     * badge.
     */
    GEMT;

    companion object {
        /**
         * Exhaustive over the enum, so a new constant needs its own label and icon here before the
         * code compiles.
         */
        fun getItem(type: CoreBottomNavigationType): CoreBottomNavigationItem = when (type) {
            NEWS_HOME -> CoreBottomNavigationItem(type, R.string.bottom_navigation_home, Icons.Default.Home)
            NEWS_SECTIONS -> CoreBottomNavigationItem(type, R.string.bottom_navigation_sections, Icons.Default.Menu)
            NEWS_VIDEO -> CoreBottomNavigationItem(type, R.string.bottom_navigation_video, Icons.Default.PlayArrow)
            NEWS_PODCAST -> CoreBottomNavigationItem(type, R.string.bottom_navigation_podcasts, Icons.Default.Call)
            GEMT -> CoreBottomNavigationItem(type, R.string.bottom_navigation_saved, Icons.Default.Star)
        }

        /** The tabs of the given app; the news app has all of them. */
        fun getItems(appIdentifier: AppIdentifier): List<CoreBottomNavigationItem> =
            if (appIdentifier == AppIdentifier.NEWS) entries.map(::getItem) else listOf(getItem(GEMT))
    }
}
