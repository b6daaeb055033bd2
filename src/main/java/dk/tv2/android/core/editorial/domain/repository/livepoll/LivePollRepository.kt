package dk.tv2.android.core.editorial.domain.repository.livepoll

import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteDao
import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteEntity
import dk.tv2.android.core.editorial.domain.data.network.api.LivePollEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.livepoll.PollResults
import javax.inject.Inject
import timber.log.Timber

class LivePollRepository @Inject constructor(
    private val livePollApi: LivePollEditorialApi,
    private val livePollVoteDao: LivePollVoteDao,
) {
    /**
     * The poll's results with the option this device voted for; null when they cannot be fetched.
     */
    suspend fun getPollResults(pollId: String): PollResults? {
        return try {
            livePollApi.getPollResults(pollId)
                .copy(selectedPollOptionId = livePollVoteDao.getVote(pollId)?.optionId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Sends the vote and remembers it; null when the vote was not taken.
     */
    suspend fun vote(pollId: String, optionId: String): PollResults? {
        return try {
            val results = livePollApi.vote(pollId, optionId)
            livePollVoteDao.insert(LivePollVoteEntity(pollId = pollId, optionId = optionId))
            results.copy(selectedPollOptionId = optionId)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
