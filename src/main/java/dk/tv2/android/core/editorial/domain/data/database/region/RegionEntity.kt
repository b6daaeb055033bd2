/*
 * Room row in region_table, keyed by id; a region starts unselected unless isSelected is given.
 */
package dk.tv2.android.core.editorial.domain.data.database.region

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "region_table")
data class RegionEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
) : Serializable
