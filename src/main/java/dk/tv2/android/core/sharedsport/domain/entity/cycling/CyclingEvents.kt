/*
 * Wraps a list of cycling event previews and an optional navigation header as one sport view item
 * tagged CYCLINGTOURNAMENTEVENTS.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.CyclingEventPreview
import java.util.UUID

/**
 * Events default to an empty list, so a bare constructor call yields a valid item with nothing to
 * show.
 */
data class CyclingEvents(
    val events: List<CyclingEventPreview> = emptyList(),
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGTOURNAMENTEVENTS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
