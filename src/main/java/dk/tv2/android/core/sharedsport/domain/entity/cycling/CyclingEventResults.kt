/*
 * Bundles a cycling event's results table, state and optional navigation header as a view item;
 * eventState and results have no defaults, so every caller must pass them.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import java.util.UUID

/**
 * A random default uuid makes separately built copies unequal under data-class equality.
 */
data class CyclingEventResults(
    val eventId: String = "",
    val eventState: EventStateEnum,
    val hasMore: Boolean = false,
    val results: GenericTable,
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTRESULTS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
