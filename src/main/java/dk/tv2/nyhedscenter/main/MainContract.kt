/*
 * Declares the main screen's contract: the presenter takes lifecycle and navigation callbacks and
 * drives the view's screen, message and dialog methods.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.nyhedscenter.util.presenter.BasePresenter

interface MainContract {

    interface View {
        fun createMessages()

        fun showHomeScreen(index: String? = null)

        fun showSectionsListScreen()

        fun showMyPageScreen()

        fun showSectionScreen(id: String, tabIndex: Int)

        fun showQueuedMessages()

        fun showRegionsDialog()
    }

    interface Presenter : BasePresenter<View> {

        /**
         * All arguments are optional; tabIndex arrives as a String and the presenter turns it into
         * an Int for section screens.
         */
        fun onViewStarted(sectionId: String? = null, tabIndex: String? = null, screenIndex: Int? = null)

        fun onViewResumed()

        fun onHomeRequested()

        fun onSectionsRequested()

        fun onMyPageRequested()

        fun onRefreshRequested()
    }
}
