/*
 * Carries a cycling event's live groups as a serializable view item; every field has a default, so
 * decoding tolerates missing keys.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each instance built without a uuid draws a random one, so two otherwise equal items compare
 * unequal.
 */
@Serializable
data class CyclingEventLiveGroups(
    val eventId: String = "",
    val eventState: EventStateEnum = EventStateEnum.UNKNOWN,
    val livegroups: List<Livegroup> = listOf(),
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTLIVEGROUPS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
