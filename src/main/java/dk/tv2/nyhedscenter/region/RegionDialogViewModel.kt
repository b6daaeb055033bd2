/*
 * Decides whether the regional news dialog is visible and whether the region screen should open
 * next. On creation it initialises regions and then shows the dialog only if the data store has no
 * record of it being shown. Accepting or declining hides the dialog and records it as shown.
 * Accepting also raises the region-screen flag, which onRegionScreenShown clears.
 */
package dk.tv2.nyhedscenter.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RegionDialogViewModel @Inject constructor(
    private val coreDataStore: CoreDataStore,
    private val regionRepository: RegionRepository,
) : ViewModel() {
    private val _isShown = MutableStateFlow(false)
    val isShown: StateFlow<Boolean> = _isShown.asStateFlow()

    private val _isRegionScreenShown = MutableStateFlow(false)
    val isRegionScreenShown: StateFlow<Boolean> = _isRegionScreenShown.asStateFlow()

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            regionRepository.initRegions()
            // This runs only after initRegions returns, so the dialog stays hidden until then.
            _isShown.value = !coreDataStore.getWasRegionsDialogShown()
        }
    }

    fun onAccept() {
        viewModelScope.launch {
            _isShown.value = false
            _isRegionScreenShown.value = true
            coreDataStore.setWasRegionsDialogShown(true)
        }
    }

    fun onDecline() {
        viewModelScope.launch {
            _isShown.value = false
            coreDataStore.setWasRegionsDialogShown(true)
        }
    }

    fun onRegionScreenShown() {
        // Clearing the flag keeps a second collection of it from opening the region screen again.
        _isRegionScreenShown.value = false
    }
}
