package dk.tv2.android.core.editorial.domain.data.database.podcast

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An episode the user has played, with how far they got (progressRatio 0..1).
 */
@Entity(tableName = "podcast_episode_table")
data class PodcastEpisodeEntity(
    @PrimaryKey
    val podcastEpisodeId: String,
    val podcastId: String?,
    val title: String,
    val progressRatio: Float,
    val date: Long,
    val description: String,
    val duration: Int,
    val fileLength: Int,
    val imageURL: String,
    val mediaURL: String,
    val podcastName: String,
)
