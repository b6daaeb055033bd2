/*
 * Room access to region_table: the regions the user can pick, and which of them are picked.
 */
package dk.tv2.android.core.editorial.domain.data.database.region

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RegionDao {

    /**
     * Regions already stored keep their row, and so the user's selection.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(regions: List<RegionEntity>)

    /**
     * Matched by primary key; a region that is not stored is left unwritten.
     */
    @Update
    suspend fun update(region: RegionEntity)

    @Query("SELECT * FROM region_table")
    fun observeAll(): Flow<List<RegionEntity>>

    @Query("SELECT * FROM region_table")
    suspend fun getAll(): List<RegionEntity>

    /**
     * Several regions can be selected at once, so this returns a list.
     */
    @Query("SELECT * FROM region_table WHERE isSelected = 1")
    suspend fun getSelected(): List<RegionEntity>
}
