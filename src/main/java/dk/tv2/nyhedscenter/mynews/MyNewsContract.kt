/*
 * Pairs the onboarding view's two actions with the two presenter click handlers, which are bound
 * through BasePresenter.
 */
package dk.tv2.nyhedscenter.mynews

import dk.tv2.nyhedscenter.util.presenter.BasePresenter

interface MyNewsContract {
    interface View {
        fun showSectionSettings()
        fun closeOnboarding()
    }

    interface Presenter : BasePresenter<View> {
        fun onShowSectionSettingsClicked()
        fun onRemindMeLaterClicked()
    }
}
