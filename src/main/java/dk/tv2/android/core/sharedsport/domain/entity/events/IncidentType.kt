/*
 * Names the kinds of match incidents, from goals, cards and penalties to period markers such as
 * halftime, extra time and match end.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events

enum class IncidentType {
    ASSIST,
    EXCLUSION,
    MATCH_START,
    REGULAR_GOAL,
    YELLOW_CARD,
    SUBSTITUTION,
    OWN_GOAL,
    RED_CARD,
    YELLOW_CARD_2,
    PENALTY,
    MISSED_PENALTY,
    PENALTY_SHOOTOUT_SCORED,
    PENALTY_SHOOTOUT_MISSED,
    EXTRA_TIME_GOAL,
    EXTRA_TIME_MISSED_PENALTY,
    SUSPENSION_2_MIN,
    CANCELLED_PENALTY,
    /**
     * Three UNKNOWN_ constants cover goal, missed penalty and change-in events separately from
     * UNKNOWN_EVENT.
     */
    UNKNOWN_GOAL_EVENT,
    UNKNOWN_PENALTY_MISSED_EVENT,
    UNKNOWN_CHANGE_IN_EVENT,
    PENALTY_THROW,
    HALFTIME,
    SECOND_HALF_STARTED,
    MATCH_ENDED,
    LINEUP_CONFIRMED,
    EXTRA_TIME_FIRST_HALF_STARTED,
    EXTRA_TIME_SECOND_HALF_STARTED,
    EXTRA_TIME_SECOND_HALF_ENDED,
    UNKNOWN_EVENT
}
