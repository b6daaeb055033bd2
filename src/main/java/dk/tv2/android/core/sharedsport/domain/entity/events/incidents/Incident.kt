/*
 * Describes one incident in a match. Only scope has no default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

/**
 * team defaults to null. Strings default to empty, except detailText, icon and iconName, which
 * default to null.
 */
data class Incident(
    val description: String = "",
    val detailText: String? = null,
    val elapsed: String = "",
    val icon: String? = null,
    val iconName: String? = null,
    val id: String = "",
    val scope: IncidentScope,
    val team: IncidentTeam? = null,
    val text: String = "",
    val deeplink: String = "",
)
