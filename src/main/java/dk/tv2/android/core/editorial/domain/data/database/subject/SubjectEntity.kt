package dk.tv2.android.core.editorial.domain.data.database.subject

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A news subject the latest-news feed can be limited to; isSelected is the user's choice.
 */
@Entity(tableName = "subject_table")
data class SubjectEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
)
