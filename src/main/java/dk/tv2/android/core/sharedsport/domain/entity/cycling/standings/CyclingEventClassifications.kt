/*
 * Describes one cycling classification for an event as a sport view item, made of its state,
 * title, jersey and result table, with an optional navigation header.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling.standings

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.cycling.Jersey
import dk.tv2.android.core.sharedsport.domain.entity.cycling.StandingType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import java.util.UUID

/**
 * The standing type defaults to RIDERS, and the uuid sits in the constructor, so copies that keep
 * it stay equal while instances built with the default uuid never match.
 */
data class CyclingEventClassifications(
    val eventId: String = "",
    val eventState: EventStateEnum,
    val title: String = "",
    val jersey: Jersey,
    val classifications: GenericTable,
    val navigationHeader: NavigationHeader? = null,
    val standingType: StandingType = StandingType.RIDERS,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTCLASSIFICATIONS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
