/*
 * Tells which side of the match an incident belongs to.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

enum class IncidentTeam {
    HOME_TEAM,
    AWAY_TEAM;
}
