package dk.tv2.player.core.stream

/**
 * Defines whether content is live or on demand.
 */
enum class ContentType {
    /** Stream contains live events and will be updated. */
    LIVE,

    /** Stream is a video on demand, will never be updated. */
    VOD,
}
