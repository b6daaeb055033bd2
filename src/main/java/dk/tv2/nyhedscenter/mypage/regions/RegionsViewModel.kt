/*
 * Holds the regions behind read-only LiveData. Toggles go straight to the repository, and the list
 * is not posted again.
 */
package dk.tv2.nyhedscenter.mypage.regions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.entity.region.Region

class RegionsViewModel(private val regionsRepository: RegionsRepository) : ViewModel() {

    private val _regions = MutableLiveData<List<Region>>()
    val regions:LiveData<List<Region>> = _regions

    fun onViewReady() {
        // postValue may be called from any thread, and observers get the value later on the main
        // thread.
        _regions.postValue(regionsRepository.getRegionsList())
    }

    fun onRegionClick(region:Region, isChecked:Boolean) {
        regionsRepository.updateRegionCheckState(region, isChecked)
    }

}
