package dk.tv2.android.core.editorial.domain.data.database.podcast

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PodcastDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(podcasts: List<PodcastEntity>)

    @Query("SELECT * FROM podcast_table WHERE podcastId = :podcastId LIMIT 1")
    suspend fun getById(podcastId: String): PodcastEntity?

    @Query("SELECT * FROM podcast_table")
    fun observeAll(): Flow<List<PodcastEntity>>
}
