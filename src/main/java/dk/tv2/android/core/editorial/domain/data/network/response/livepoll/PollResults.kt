package dk.tv2.android.core.editorial.domain.data.network.response.livepoll

/**
 * Votes of a live poll: the total and, per option id, its count and share; selectedPollOptionId
 * is the option this user voted for, null before a vote.
 */
data class PollResults(
    val total: Int,
    val result: Map<String, PollOptionResults>,
    val selectedPollOptionId: String? = null,
)
