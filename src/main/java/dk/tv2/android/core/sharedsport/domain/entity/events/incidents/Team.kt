/*
 * Describes a team's id, name and colors, each defaulting to an empty string.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

data class Team(
    val backgroundColor: String = "",
    val teamId: String = "",
    val teamName: String = "",
    val textColor: String = ""
)
