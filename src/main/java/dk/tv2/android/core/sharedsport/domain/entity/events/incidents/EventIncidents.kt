/*
 * Carries a match's incidents as a sport view item, together with the home and away teams they
 * refer to and an optional navigation header.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.incidents

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import java.util.UUID

/**
 * Every field has a default, so EventIncidents() builds an empty item of type EVENTINCIDENTS with
 * a new random uuid.
 */
data class EventIncidents(
    val incidentContext: IncidentContext = IncidentContext(),
    val incidents: List<Incident> = emptyList(),
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.EVENTINCIDENTS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
