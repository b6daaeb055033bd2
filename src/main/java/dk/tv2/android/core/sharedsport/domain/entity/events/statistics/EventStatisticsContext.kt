/*
 * Holds the background and text colour strings for home and away teams.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

data class EventStatisticsContext(
    val homeBackgroundColor: String,
    val homeTextColor: String,
    val awayBackgroundColor: String,
    val awayTextColor: String,
)
