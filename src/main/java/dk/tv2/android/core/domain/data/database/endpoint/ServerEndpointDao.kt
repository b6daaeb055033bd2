/*
 * Keeps the single developer-mode endpoint row.
 */
package dk.tv2.android.core.domain.data.database.endpoint

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ServerEndpointDao {

    /**
     * The id defaults to 0, so each insert replaces the one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(endpoint: ServerEndpointEntity)

    /**
     * Null until an endpoint has been stored.
     */
    @Query("SELECT * FROM server_endpoint_table WHERE id = 0")
    suspend fun get(): ServerEndpointEntity?
}
