/*
 * Holds the away and home teams, each defaulting to an empty Team.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

data class IncidentContext(
    val awayTeam: Team = Team(),
    val homeTeam: Team = Team()
)
