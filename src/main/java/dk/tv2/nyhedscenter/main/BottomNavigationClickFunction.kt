/*
 * Adapts a bottom-navigation item click into a plain function that forwards the item to the main
 * view model's click handler.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationItem

@Suppress("NOTHING_TO_INLINE", "FunctionName", "LocalObjectClass")
internal class BottomNavigationClickFunction(private val receiver: MainViewModel) : Function1<CoreBottomNavigationItem, Unit> {
    override fun invoke(p1: CoreBottomNavigationItem): Unit {
        this.receiver.onBottomNavigationItemClick(p1)
    }
}
