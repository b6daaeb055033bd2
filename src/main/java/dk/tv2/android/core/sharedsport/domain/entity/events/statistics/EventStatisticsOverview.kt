/*
 * Carries an event's statistics: per-side logo, country code and colour, a navigation header and
 * Statistic rows, as a SportViewItem.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import java.util.UUID

/**
 * Each instance gets a fresh random uuid by default, so two overviews with equal data still
 * compare unequal unless uuid is passed.
 */
data class EventStatisticsOverview(
    val homeLogoURL: String?,
    val awayLogoURL: String?,
    val homeCountryCode: String?,
    val awayCountryCode: String?,
    val homeColor: String,
    val awayColor: String,
    val navigationHeader: NavigationHeader = NavigationHeader(),
    val statistics: List<Statistic> = emptyList(),
    override val viewType: SportViewItemType = SportViewItemType.EVENTSTATISTICSOVERVIEW,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
