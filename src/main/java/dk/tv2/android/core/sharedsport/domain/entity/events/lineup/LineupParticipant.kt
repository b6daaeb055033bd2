/*
 * Holds one lineup member; the shirt number, role and event history may each be null.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

data class LineupParticipant(
    val id: String = "",
    val name: String = "",
    val shortName: String = "",
    val shirtNumber: Int? = null,
    val role: String? = null,
    val history: PlayerEventHistory? = null
)
