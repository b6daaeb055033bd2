/*
 * Builds a lineup list item like EventLineup that also carries a national-team flag and an
 * optional navigation header, and reports the EVENTLINEUPOVERVIEW view type.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import java.util.UUID

/**
 * The uuid is part of data-class equality, so two default-built instances with identical fields
 * still compare unequal.
 */
data class EventLineupOverview(
    val isNationalTeam: Boolean = false,
    val fieldFormations: List<ParticipantFormation> = emptyList(),
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.EVENTLINEUPOVERVIEW,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
