package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

/**
 * Every Incident must carry one of these, since its scope has no default.
 */
enum class IncidentScope {
    /** Incidents associated with a specific team. Can be either the home team or the away team */
    TEAM_INCIDENT,

    /** Incidents occurring during the match. */
    MATCH_INCIDENT;
}
