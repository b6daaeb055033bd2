package dk.tv2.nyhedscenter.tvguide.response

/**
 * Holds information similar to EpgEvent, using plain types.
 */
class EpgEventResponse(
    val id: String,
    val channel: String,
    val title: String,
    val start: Long,
    var stop: Long,
    val isLive: Boolean
)
