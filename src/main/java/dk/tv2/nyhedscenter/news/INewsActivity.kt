package dk.tv2.nyhedscenter.news

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface INewsActivity {
    /**
     * Nullable, so callers must handle the case where no coordinator layout exists.
     */
    val messageCoordinator: CoordinatorLayout?
}
