package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * One answer of a live poll.
 */
data class LivePollOption(
    val id: String,
    val title: String,
)
