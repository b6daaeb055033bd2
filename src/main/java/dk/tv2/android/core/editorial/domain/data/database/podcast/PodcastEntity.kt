package dk.tv2.android.core.editorial.domain.data.database.podcast

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A podcast (show) as last fetched.
 */
@Entity(tableName = "podcast_table")
data class PodcastEntity(
    @PrimaryKey
    val podcastId: String,
    val title: String,
    val description: String,
    val imageURL: String,
)
