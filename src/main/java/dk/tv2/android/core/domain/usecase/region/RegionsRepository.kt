/*
 * Wraps RegionDao so callers read regions synchronously and write them in the background. Reads
 * block the calling thread with runBlocking and return an empty list or empty string on failure.
 * Writes are launched on the injected coroutine scope and return nothing. Caught failures, except
 * in the seeding block, become an ErrorMessage with an empty first field, posted to a single-event
 * LiveData. On construction, an empty store is seeded from RegionsProvider.
 */
package dk.tv2.android.core.domain.usecase.region

import androidx.lifecycle.LiveData
import dk.tv2.android.core.domain.data.database.region.RegionDao
import dk.tv2.android.core.domain.data.database.region.RegionsProvider
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RegionsRepository(
    private val regionDao: RegionDao,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope(),
) {

    private val _errorMessageLiveData: SingleLiveData<ErrorMessage>
    val observeErrorMessage: LiveData<ErrorMessage>

    /**
     * Initializers run in declaration order, so this must stay above the seeding block, whose
     * getAllRegions call may post to the LiveData.
     */
    init {
        _errorMessageLiveData = SingleLiveData()
        observeErrorMessage = _errorMessageLiveData
    }

    init {
        // This blocks the constructing thread until the DAO answers; a failed read also returns an
        // empty list and so triggers seeding.
        if (getAllRegions().isEmpty()) {
            customCoroutineScope.launch {
                try {
                    // insertRegions launches its own coroutine, so this catch sees almost nothing;
                    // insert failures are posted by insertRegions instead.
                    insertRegions(regions = RegionsProvider.allRegions)
                } catch (ex: Exception) {
                    // DO NOTHING
                }
            }
        }
    }

    fun updateRegion(region: Region) {
        customCoroutineScope.launch {
            try {
                regionDao.updateRegion(region)
            } catch (ex: Exception) {
                _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
            }
        }
    }

    private fun insertRegions(regions: List<Region>) {
        customCoroutineScope.launch {
            try {
                for (region in regions) {
                    insertOrUpdateExistingRegion(region)
                }
            } catch (ex: Exception) {
                _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
            }
        }
    }

    fun setSelectedRegions(selectedRegions: List<Region>, unSelectedRegions: List<Region>) {
        customCoroutineScope.launch {
            try {
                for (region in selectedRegions) {
                    // The flag is set on the caller's own objects before saving, so the passed
                    // lists reflect the new state even if the update later fails.
                    region.isSelected = true
                    regionDao.updateRegion(region)
                }
                // A failure in the first loop skips this loop entirely, leaving unselected regions
                // unchanged.
                for (region in unSelectedRegions) {
                    region.isSelected = false
                    regionDao.updateRegion(region)
                }
            } catch (ex: Exception) {
                _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
            }
        }
    }

    fun updateRegionState(region: Region) {
        customCoroutineScope.launch {
            try {
                regionDao.updateRegion(region)
            } catch (ex: Exception) {
                _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: "")) }
        }
    }

    fun getAllRegions(): List<Region> {
        return try {
            runBlocking {
                regionDao.getAllRegions()
            }
        } catch (ex: Exception) {
            _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
            emptyList()
        }
    }

    fun getSelectedRegions(): List<Region> {
        return try {
            runBlocking {
                regionDao.getSelectedRegions()
            }
        } catch (ex: Exception) {
            _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
            emptyList()
        }
    }

    /**
     * For selected ids 3 and 7 this returns "3,7"; with no selection or on failure it returns an
     * empty string.
     */
    fun getIdsForSelectedRegions(): String {
        var ids = ""
        try {
            runBlocking {
                val selectedRegionIds = regionDao.getSelectedRegionIds()
                ids = selectedRegionIds.joinToString(",")
            }
        } catch (ex: java.lang.Exception) {
            _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
        }
        return ids
    }

    suspend fun getAllRegionsObservable(): LiveData<List<Region>> {
        // Unlike the other methods this has no catch, so DAO exceptions reach the caller.
        return regionDao.observeOnAllSections()
    }

    suspend fun insertOrUpdateExistingRegion(region: Region) {
        try {
            val existingRegion = regionDao.getRegionByIdentifier(region.identifier)
            when {
                // Only the title is copied onto the stored row, so its stored selection state is
                // kept.
                existingRegion != null -> {
                    existingRegion.title = region.title
                    // updateRegion launches a separate coroutine, so this update may finish after
                    // this method returns, and its errors are posted from there.
                    updateRegion(existingRegion)
                }
                else -> regionDao.insertRegion(region)
            }
        } catch (ex: java.lang.Exception) {
            _errorMessageLiveData.postValue(ErrorMessage("", ex.message ?: ""))
        }
    }
}
