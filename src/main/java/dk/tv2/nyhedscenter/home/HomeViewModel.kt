/*
 * Holds the home screen's state and turns lifecycle and tab events into LiveData signals for the
 * view. Sections start from the controller's front-page list. onViewReady starts a fetch and then
 * reports the preset tab, and any failure becomes either a server-error signal or a no-network
 * signal. Selecting a tab takes one of two paths: it shows onboarding, or it hides onboarding,
 * sends statistics and shows or hides the service message.
 */
package dk.tv2.nyhedscenter.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.data.network.error.ServerErrorException
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.util.PrefsUtils
import dk.tv2.nyhedscenter.util.livedata.SingleLiveData
import io.reactivex.disposables.CompositeDisposable

class HomeViewModel(
    private val selectedTabId: Int,
    private val sectionsController: ISectionController,
    private val prefsUtils: PrefsUtils
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val selectedTabLiveData: SingleLiveData<Int> = SingleLiveData()
    private val progressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Seeded with the controller's front-page sections when the view model is built.
     */
    private val tabSectionsLiveData: MutableLiveData<List<Section>> =
        MutableLiveData(sectionsController.frontPageSections)
    private val noNetworkMessageLiveData = SingleLiveData<Unit>()
    private val serverErrorLiveData = SingleLiveData<Unit>()
    private val showOnBoardingLiveData: SingleLiveData<Unit> = SingleLiveData()
    private val hideOnBoardingLiveData: SingleLiveData<Unit> = SingleLiveData()
    private val showOnboardingMessageLiveData: SingleLiveData<Unit> = SingleLiveData()
    private val hideOnboardingMessageLiveData: SingleLiveData<Unit> = SingleLiveData()
    private val sendStatisticsLiveData: MutableLiveData<Unit> = MutableLiveData()

    fun observeSections(): LiveData<List<Section>> = tabSectionsLiveData

    fun observeSelectedTab(): LiveData<Int> = selectedTabLiveData

    fun observeNetworkError(): LiveData<Unit> = noNetworkMessageLiveData

    fun observeServerError(): LiveData<Unit> = serverErrorLiveData

    fun observeProgress(): LiveData<Boolean> = progressLiveData

    fun observeShowOnBoarding(): LiveData<Unit> = showOnBoardingLiveData

    fun observeShowOnBoardingMessage(): LiveData<Unit> = showOnboardingMessageLiveData

    fun observeHideOnBoardingMessage(): LiveData<Unit> = hideOnboardingMessageLiveData

    fun observeHideOnBoarding(): LiveData<Unit> = hideOnBoardingLiveData

    fun observeSendStatisticLiveData(): LiveData<Unit> = sendStatisticsLiveData

    fun onViewReady() {
        try {
            sectionsController.fetchSections()
            // Posted only if fetchSections returns without throwing, so a failed fetch reports an
            // error and does not select the tab.
            selectedTabLiveData.postValue(selectedTabId)
        } catch (e: Exception) {
            postError(e)
        }
    }

    fun onTabSelected(tabPosition: Int) {
        // Only position 1 is special. If no sections are selected, it shows onboarding and nothing
        // else. Otherwise, onboarding is hidden, statistics are signalled, and the message shows
        // only if the preference says it has not been shown.
        if (shouldShowOnboarding(tabPosition)) {
            showOnBoardingLiveData.postValue(Unit)
        } else {
            hideOnBoardingLiveData.postValue(Unit)
            sendStatisticsLiveData.postValue(Unit)
            if (shouldShowServiceMessage(tabPosition)) {
                showOnboardingMessageLiveData.postValue(Unit)
            } else {
                hideOnboardingMessageLiveData.postValue(Unit)
            }
        }
    }

    private fun postError(cause: Throwable) {
        if (cause is ServerErrorException) {
            serverErrorLiveData.postValue(Unit)
        } else {
            noNetworkMessageLiveData.postValue(Unit)
        }
    }

    override fun onCleared() {
        // Releases anything added to the composite when the view model is destroyed.
        disposables.dispose()
        super.onCleared()
    }

    private fun shouldShowOnboarding(position: Int): Boolean {
        return sectionsController.selectedSections.isEmpty() && position == 1
    }

    private fun shouldShowServiceMessage(position: Int): Boolean {
        return !prefsUtils.isOnBoardingMessageShown() && position == 1
    }
}
