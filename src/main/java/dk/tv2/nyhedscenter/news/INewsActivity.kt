package dk.tv2.nyhedscenter.news

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface INewsActivity {
    /**
     * Nullable, so callers must handle the case where no coordinator layout exists.
     */
    val messageCoordinator: CoordinatorLayout?

    /**
     * Loads the screen's sections and teasers again, e.g. after My News onboarding chose them.
     */
    fun refresh()

    /**
     * Tells the user that every section was chosen and where to change that.
     */
    fun showSnack()
}
