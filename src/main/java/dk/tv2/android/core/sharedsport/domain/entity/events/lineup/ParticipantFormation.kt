/*
 * Describes one side of a lineup: its identity, colour, formation text, positioned players, and
 * optional lists of substitutes, bench, unavailable players and coaches.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

data class ParticipantFormation(
    val id: String = "",
    val name: String = "",
    val logoURL: String? = null,
    val countryCode: String = "",
    val color: String = "",
    val formation: String = "",
    val participants: List<PlayerDisplayPosition> = emptyList(),
    val substitutions: List<LineupParticipant>? = null,
    val benched: List<LineupParticipant>? = null,
    val unavailable: List<LineupParticipant>? = null,
    val coaches: List<LineupParticipant>? = null
)
