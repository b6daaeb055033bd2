/*
 * Abstracts control of a toolbar's home mode, its title and its tab row, letting callers set the
 * title by text or by resource and tie the tabs to a ViewPager.
 */
package dk.tv2.nyhedscenter.util.toolbar

import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager

interface ToolbarController {
    fun setHomeModeEnabled()
    fun setHomeModeDisabled()
    fun setToolbarTitle(title: String?)
    fun setToolbarTitle(@StringRes titleId: Int)
    fun showDefaultTitle()
    fun hideTabs()
    fun showTabs()
    fun bindTabs(viewPager: ViewPager?)
    fun unbindTabs()
}
