package dk.tv2.android.core.domain.data.database.endpoint

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The server endpoint chosen in developer mode; a single row (id 0) holding the endpoint's name.
 */
@Entity(tableName = "server_endpoint_table")
data class ServerEndpointEntity(
    val name: String,
    @PrimaryKey
    val id: Int = 0,
)
