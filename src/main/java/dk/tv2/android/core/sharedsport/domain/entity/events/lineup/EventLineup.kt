/*
 * Wraps an event's team formations as a sport view item of type EVENTLINEUP. Each instance gets a
 * fresh random UUID string unless one is passed in.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events.lineup

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

data class EventLineup(
    val fieldFormations: List<ParticipantFormation> = emptyList(),
    override val viewType: SportViewItemType = SportViewItemType.EVENTLINEUP,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
