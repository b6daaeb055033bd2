/*
 * Exposes the repository's regions as a state flow and writes selection changes back through the
 * same repository.
 */
package dk.tv2.nyhedscenter.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.data.database.region.RegionEntity
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RegionViewModel @Inject constructor(
    private val regionRepository: RegionRepository,
) : ViewModel() {

    /**
     * This starts as an empty list. The upstream collection stops 5000 ms after the last
     * subscriber leaves, so a short gap such as a configuration change keeps the same
     * subscription.
     */
    val regions: StateFlow<ImmutableList<RegionEntity>> = regionRepository.observeAllRegions()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = persistentListOf(),
        )

    /**
     * This saves a copy of the region with the new selection flag and does not touch regions
     * itself. Any visible change arrives only through the repository's observed flow.
     */
    fun onRegionClick(region: RegionEntity, isSelected: Boolean) {
        viewModelScope.launch {
            regionRepository.updateRegion(
                region = region.copy(
                    isSelected = isSelected,
                ),
            )
        }
    }
}
