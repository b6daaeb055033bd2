/*
 * Bundles an event's statistics with home and away colours as one sport view item of type
 * EVENTSTATISTICS.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.statistics

import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

/**
 * Each construction without a uuid gets a fresh random one.
 */
data class EventStatistics(
    val statistics: List<Statistic> = emptyList(),
    @SerializedName("dataContext")
    val context: EventStatisticsContext,
    override val viewType: SportViewItemType = SportViewItemType.EVENTSTATISTICS,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
