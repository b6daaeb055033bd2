/*
 * Room access to region_table that reads and writes the Region type while RegionEntity defines the
 * table. The entity = RegionEntity::class arguments tell Room to map Region fields onto that
 * table's columns. Inserts replace rows that share a primary key, and a region counts as selected
 * when its isSelected is 1.
 */
package dk.tv2.android.core.domain.data.database.region

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.editorial.domain.data.database.region.RegionEntity

@Dao
interface RegionDao {

    /**
     * Unlike insertRegion this is not suspend, so it runs on the calling thread, and by Room's
     * default checks it must not be called from the main thread; the same holds for updateRegion
     * and getRegionByIdentifier.
     */
    @Insert(entity = RegionEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAllRegions(regions: List<Region>)

    @Insert(entity = RegionEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegion(region: Region)

    @Update(entity = RegionEntity::class)
    fun updateRegion(region: Region)

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM region_table WHERE id = :identifier")
    fun getRegionByIdentifier(identifier: String): Region?

    @Query("SELECT * FROM region_table WHERE isSelected = 1")
    suspend fun getSelectedRegions(): List<Region>

    @Query("SELECT id FROM region_table WHERE isSelected = 1")
    suspend fun getSelectedRegionIds(): List<String>

    @Query("SELECT * FROM region_table")
    fun observeOnAllSections(): LiveData<List<Region>>

    @Query("SELECT * FROM region_table")
    suspend fun getAllRegions(): List<Region>
}
