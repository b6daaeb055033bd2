package dk.tv2.android.core.domain.entity.region

import androidx.room.ColumnInfo

/**
 * One regional station, read from and written to the same region_table as the editorial
 * RegionEntity (columns id, title, isSelected); isSelected is a var so a selection can be set in
 * place before it is saved.
 */
data class Region(
    @ColumnInfo(name = "id")
    val identifier: String,
    var title: String,
    var isSelected: Boolean = false,
)
