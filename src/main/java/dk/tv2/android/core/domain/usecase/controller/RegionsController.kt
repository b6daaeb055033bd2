/*
 * Implements the region controller interface by forwarding region selection and region queries to
 * the regions repository, keeping no state of its own. The properties are getters, so each read
 * calls the repository again instead of caching a result.
 */
package dk.tv2.android.core.domain.usecase.controller

import dk.tv2.android.core.domain.entity.region.GeoLocation
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.usecase.region.RegionsRepository

internal class RegionsController(
    private val regionsRepository: RegionsRepository
) : IRegionsController {
    override fun onLocationChanged(location: GeoLocation): Boolean {
        TODO("not implemented")
    }

    override fun setUserSelectedRegions(
        selectedRegions: List<Region>,
        unSelectedRegions: List<Region>
    ) {
        // Both lists go to the repository together in one call, so selection and deselection are
        // applied as a single update.
        regionsRepository.setSelectedRegions(selectedRegions, unSelectedRegions)
    }

    override fun updateRegionState(region: Region) {
        regionsRepository.updateRegion(region)
    }

    override val selectedRegions: List<Region> get() {
        return regionsRepository.getSelectedRegions()
    }

    override val selectedRegionIds: String get() {
        return regionsRepository.getIdsForSelectedRegions()
    }

    override val regions: List<Region> get() {
        return regionsRepository.getAllRegions()
    }

    /**
     * Automatic region selection is always reported as off, whatever the repository holds.
     */
    override val isAutoRegionSelected: Boolean get() {
        return false
    }
}
