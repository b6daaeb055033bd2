package dk.tv2.android.core.editorial.domain.data.network.response.livepoll

/**
 * One option's votes and its share of all votes in percent.
 */
data class PollOptionResults(
    val count: Int,
    val percent: Double,
    val isSelected: Boolean = false,
)
