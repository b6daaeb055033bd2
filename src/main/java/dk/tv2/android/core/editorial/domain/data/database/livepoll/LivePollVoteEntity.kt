package dk.tv2.android.core.editorial.domain.data.database.livepoll

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The option this device voted for in a live poll; one vote per poll.
 */
@Entity(tableName = "live_poll_vote_table")
data class LivePollVoteEntity(
    @PrimaryKey
    val pollId: String,
    val optionId: String,
)
