/*
 * Keeps the fixed list of regional stations in the database together with the user's choice among
 * them. initRegions seeds the table, observers receive it as immutable lists, and the selected ids
 * are read back as one joined string.
 */
package dk.tv2.android.core.editorial.domain.repository.region

import dk.tv2.android.core.editorial.domain.data.database.region.RegionDao
import dk.tv2.android.core.editorial.domain.data.database.region.RegionEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RegionRepository(
    private val regionDao: RegionDao,
) {
    /**
     * Stores the regional stations once; regions already stored keep the user's selection.
     */
    suspend fun initRegions() {
        regionDao.insertAll(REGIONS)
    }

    /**
     * Re-emits whenever the DAO's flow does, converting each list to an ImmutableList.
     */
    fun observeAllRegions(): Flow<ImmutableList<RegionEntity>> =
        regionDao.observeAll().map { it.toImmutableList() }

    suspend fun updateRegion(region: RegionEntity) {
        regionDao.update(region)
    }

    /**
     * The selected regions' ids, comma-separated; null when none is selected.
     */
    suspend fun getIdsForSelectedRegions(): String? =
        regionDao.getSelected().joinToString(",") { it.id }.takeIf { it.isNotEmpty() }

    companion object {
        /**
         * The ids are the strings "0" to "7", and they are what getIdsForSelectedRegions joins. If
         * the DAO returns Fyn and then Nord as selected, the result is "1,4".
         */
        private val REGIONS = listOf(
            RegionEntity("0", "TV 2 Lorry"),
            RegionEntity("1", "TV 2/Fyn"),
            RegionEntity("2", "TV Syd"),
            RegionEntity("3", "TV2 ØST"),
            RegionEntity("4", "TV2 Nord"),
            RegionEntity("5", "TV MIDTVEST"),
            RegionEntity("6", "TV 2 | ØSTJYLLAND"),
            RegionEntity("7", "TV 2/Bornholm"),
        )
    }
}
