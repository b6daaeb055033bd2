/*
 * Contract for region choice. It exposes all regions, the selected ones, their ids joined as one
 * string and an auto-region flag. State changes come from a single region, a location update or a
 * user's selection.
 */
package dk.tv2.android.core.domain.interfaces

import dk.tv2.android.core.domain.entity.region.GeoLocation
import dk.tv2.android.core.domain.entity.region.Region

interface IRegionsController {

    val regions: List<Region>
    val selectedRegionIds: String
    val selectedRegions: List<Region>
    val isAutoRegionSelected: Boolean

    fun updateRegionState(region: Region)
    fun onLocationChanged(location: GeoLocation): Boolean
    fun setUserSelectedRegions(selectedRegions: List<Region>, unSelectedRegions: List<Region>)
}
