/*
 * Reads the controller's regions and, on a toggle, sets the region's selection flag before the
 * controller receives it.
 */
package dk.tv2.nyhedscenter.mypage.regions

import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.domain.interfaces.IRegionsController

class RegionsRepository(private val regionsController: IRegionsController) {

    fun getRegionsList(): List<Region> = regionsController.regions
    fun updateRegionCheckState(region: Region, isChecked: Boolean) {
        region.isSelected = isChecked
        regionsController.updateRegionState(region)
    }
}
