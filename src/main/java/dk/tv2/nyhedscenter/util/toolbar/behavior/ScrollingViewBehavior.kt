/*
 * Adds an on/off switch to the app-bar scrolling behavior: while it is disabled, the child reports
 * no layout dependency, so CoordinatorLayout no longer ties it to the AppBarLayout.
 */
package dk.tv2.nyhedscenter.util.toolbar.behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class ScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior() {

    /**
     * Starts true, so the behavior acts exactly like its parent until disable is called.
     */
    private var isEnabled: Boolean = true

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return when {
            isEnabled -> super.layoutDependsOn(parent, child, dependency)
            else -> false
        }
    }

    fun disable() {
        isEnabled = false
    }

    fun enable() {
        isEnabled = true
    }
}
