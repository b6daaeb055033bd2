/*
 * Converts an EpgEventResponse into an EpgEvent by copying all six fields unchanged.
 */
package dk.tv2.nyhedscenter.tvguide.response

import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent

fun EpgEventResponse.mapToEpgEvent() = EpgEvent(
    id = id,
    channel = channel,
    title = title,
    start = start,
    stop = stop,
    isLive = isLive
)
