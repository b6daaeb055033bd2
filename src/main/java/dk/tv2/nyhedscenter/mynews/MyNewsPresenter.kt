/*
 * Handles the my-news onboarding buttons by forwarding to the attached view through onView.
 * Postponing also changes which sections are selected.
 */
package dk.tv2.nyhedscenter.mynews

import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.util.PrefsUtils
import dk.tv2.nyhedscenter.util.presenter.BasePresenterImpl

class MyNewsPresenter(private val prefsUtil: PrefsUtils, private val sectionsController: ISectionController) : BasePresenterImpl<MyNewsContract.View>(), MyNewsContract.Presenter {

    override fun onShowSectionSettingsClicked() {
        onView { showSectionSettings() }
    }

    override fun onRemindMeLaterClicked() {
        // Every section is selected before the onboarding is closed.
        sectionsController.setAllSectionsSelected()
        onView { closeOnboarding() }
    }
}
