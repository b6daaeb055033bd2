/*
 * Room access to played podcast episodes and their progress, keyed by podcastEpisodeId.
 */
package dk.tv2.android.core.editorial.domain.data.database.podcast.episode

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastEpisodeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastEpisodeDao {

    /**
     * Replacing overwrites every field of a stored episode, progressRatio included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(episode: PodcastEpisodeEntity)

    /**
     * Changes no row when the episode is not stored yet, so insert must have run for that id
     * before any progress is kept.
     */
    @Query("UPDATE podcast_episode_table SET progressRatio = :progressRatio WHERE podcastEpisodeId = :podcastEpisodeId")
    suspend fun updateProgress(podcastEpisodeId: String, progressRatio: Float)

    @Query("SELECT * FROM podcast_episode_table WHERE podcastEpisodeId = :podcastEpisodeId LIMIT 1")
    suspend fun getById(podcastEpisodeId: String): PodcastEpisodeEntity?

    @Query("SELECT * FROM podcast_episode_table WHERE podcastId = :podcastId")
    fun observeByPodcastId(podcastId: String): Flow<List<PodcastEpisodeEntity>>

    /**
     * Emits the whole table again after each insert or progress update.
     */
    @Query("SELECT * FROM podcast_episode_table")
    fun observeAll(): Flow<List<PodcastEpisodeEntity>>
}
