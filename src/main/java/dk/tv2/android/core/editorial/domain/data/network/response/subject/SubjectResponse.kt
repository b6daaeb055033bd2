package dk.tv2.android.core.editorial.domain.data.network.response.subject

/**
 * A news subject the latest-news feed can be limited to.
 */
data class SubjectResponse(
    val id: String,
    val title: String,
)
