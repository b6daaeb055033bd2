/*
 * Holds the start list of one cycling event as a sport view item: a rider table, the event's id
 * and state, and an optional navigation header.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import java.util.UUID

/**
 * The uuid defaults to a fresh random string and takes part in data-class equality, so two
 * otherwise equal start lists compare unequal.
 */
data class CyclingEventStartList(
    val eventId: String,
    val navigationHeader: NavigationHeader? = null,
    val eventState: EventStateEnum,
    val startList: GenericTable,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTSTARTLIST,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
