/*
 * Reads and writes configuration_table. replaceAll swaps the whole stored set at once, getByKey
 * reads one value, and observeAll emits the table again after each change.
 */
package dk.tv2.android.core.domain.data.database.configuration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigurationDao {

    /**
     * A row whose key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(configurations: List<ConfigurationEntity>)

    @Query("DELETE FROM configuration_table")
    suspend fun deleteAll()

    /**
     * Replaces the stored configuration with the given one in one transaction.
     */
    @Transaction
    suspend fun replaceAll(configurations: List<ConfigurationEntity>) {
        // Deleting first removes keys that are missing from the new list, and the transaction
        // keeps the delete and the insert together.
        deleteAll()
        insertAll(configurations)
    }

    /**
     * The column name key is quoted in backticks because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM configuration_table WHERE `key` = :key LIMIT 1")
    suspend fun getByKey(key: String): ConfigurationEntity?

    @Query("SELECT * FROM configuration_table")
    fun observeAll(): Flow<List<ConfigurationEntity>>
}
