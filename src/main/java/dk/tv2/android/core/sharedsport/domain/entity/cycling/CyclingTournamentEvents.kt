/*
 * Groups the cycling event previews of a tournament, with an optional navigation header, into one
 * sport view item.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.CyclingEventPreview
import java.util.UUID

/**
 * Shares CYCLINGTOURNAMENTEVENTS with CyclingEvents, so the view type alone cannot tell them
 * apart; here events is required.
 */
data class CyclingTournamentEvents(
    val events : List<CyclingEventPreview>,
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGTOURNAMENTEVENTS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
