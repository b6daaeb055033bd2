/*
 * Pairs a start/stop range with a tracking string; EMPTY returns a fresh zeroed copy.
 */
package dk.tv2.player.core.apollo.data

data class StationGallup(
    val start: Long,
    val stop: Long,
    val trackingString: String
)

fun StationGallup.EMPTY() = StationGallup(
    start = 0,
    stop = 0,
    trackingString = ""
)
