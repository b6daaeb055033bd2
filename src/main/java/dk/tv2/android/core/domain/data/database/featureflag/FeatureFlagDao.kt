/*
 * Keeps feature_flag_table equal to the latest list from the server, and looks up a single flag by
 * name.
 */
package dk.tv2.android.core.domain.data.database.featureflag

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dk.tv2.android.core.domain.entity.featureflag.FeatureFlag

@Dao
interface FeatureFlagDao {

    /**
     * A flag with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(featureFlags: List<FeatureFlag>)

    @Query("DELETE FROM feature_flag_table")
    suspend fun deleteAll()

    /**
     * The given flags become the stored set; flags not in it are switched off.
     */
    @Transaction
    suspend fun setAllFeatureFlags(featureFlags: List<FeatureFlag>) {
        // Deleting first drops flags that the server no longer sends; an empty list clears every
        // flag.
        deleteAll()
        insertAll(featureFlags)
    }

    /**
     * Null for a flag that is not stored.
     */
    @Query("SELECT * FROM feature_flag_table WHERE name = :name LIMIT 1")
    suspend fun getFeatureByName(name: String): FeatureFlag?
}
