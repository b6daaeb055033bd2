package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * Whether a live blog is running.
 */
enum class LiveStatus {
    LIVE,
    ENDED,
}
