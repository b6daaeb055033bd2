/*
 * Tracks which top-level screen the main view shows and routes start, resume, navigation and
 * refresh calls to the matching view method. The view is reached only through onView, and
 * currentScreen is set inside the same onView blocks that show a screen. onViewStarted picks the
 * first screen from screenIndex, then sectionId, then tabIndex, else home. Later sections and
 * my-page requests are skipped when that screen is already current, while refresh re-shows the
 * current one.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.nyhedscenter.util.presenter.BasePresenterImpl
import io.reactivex.Scheduler

class MainPresenter(private val scheduler: Scheduler) : BasePresenterImpl<MainContract.View>(), MainContract.Presenter {

    companion object {
        private const val SCREEN_NONE = -1
        private const val SCREEN_HOME = 1
        private const val SCREEN_SECTIONS = 2
        private const val SCREEN_MY_PAGE = 3
    }

    private var currentScreen = SCREEN_NONE

    override fun onViewStarted(sectionId: String?, tabIndex: String?, screenIndex: Int?) {
        if (screenIndex != null) {
            showScreen(screenIndex)
        } else {
            if (sectionId != null) {
                onView {
                    // A non-numeric tabIndex makes toInt throw NumberFormatException; a null one
                    // falls back to tab 0.
                    showSectionScreen(sectionId, tabIndex?.toInt() ?: 0)
                }
            } else {
                if (tabIndex != null) {
                    showHome(tabIndex)
                } else {
                    showHome()
                }
            }
        }
        onView { createMessages() }
    }

    override fun onViewResumed() {
        onView { showQueuedMessages() }
        onView { showRegionsDialog() }
        // SCREEN_NONE means no show call has set a screen yet, so refresh falls through to home.
        if (currentScreen == SCREEN_NONE) {
            onRefreshRequested()
        }
    }

    override fun onHomeRequested() {
        showHome()
    }

    override fun onSectionsRequested() {
        showSections()
    }

    override fun onMyPageRequested() {
        showMyPage()
    }

    override fun onRefreshRequested() {
        when (currentScreen) {
            // showHome resolves to this presenter's private method rather than a view method, so
            // it nests a second onView and sets currentScreen to home.
            SCREEN_HOME -> onView { showHome() }
            SCREEN_SECTIONS -> onView { showSectionsListScreen() }
            SCREEN_MY_PAGE -> onView { showMyPageScreen() }
            else -> onView {
                showHome()
            }
        }
    }

    private fun showScreen(screenIndex: Int) {
        when (screenIndex) {
            SCREEN_HOME -> showHome()
            SCREEN_SECTIONS -> showSections()
            SCREEN_MY_PAGE -> showMyPage()
            else -> showHome()
        }
    }

    private fun showHome(tabIndex: String? = null) {
        onView {
            showHomeScreen(tabIndex)
            currentScreen = SCREEN_HOME
        }
    }

    private fun showSections() {
        // Skips re-showing when already current; home has no such guard and is always shown again.
        if (currentScreen != SCREEN_SECTIONS) {
            onView {
                showSectionsListScreen()
                currentScreen = SCREEN_SECTIONS
            }
        }
    }

    private fun showMyPage() {
        if (currentScreen != SCREEN_MY_PAGE) {
            onView {
                showMyPageScreen()
                currentScreen = SCREEN_MY_PAGE
            }
        }
    }
}
