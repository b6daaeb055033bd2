/*
 * Room access to this device's live poll votes, one row per poll id.
 */
package dk.tv2.android.core.editorial.domain.data.database.livepoll

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LivePollVoteDao {

    /**
     * pollId is the primary key, so a second vote in the same poll replaces the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vote: LivePollVoteEntity)

    @Query("SELECT * FROM live_poll_vote_table WHERE pollId = :pollId LIMIT 1")
    suspend fun getVote(pollId: String): LivePollVoteEntity?

    @Query("SELECT * FROM live_poll_vote_table WHERE pollId = :pollId LIMIT 1")
    fun observeVote(pollId: String): Flow<LivePollVoteEntity?>
}
