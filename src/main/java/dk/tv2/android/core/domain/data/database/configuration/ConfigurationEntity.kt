package dk.tv2.android.core.domain.data.database.configuration

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One app configuration value from the core service, by key.
 */
@Entity(tableName = "configuration_table")
data class ConfigurationEntity(
    @PrimaryKey
    val key: String,
    val value: String,
)
