/*
 * Carries a cycling event's checkpoints and state as a list view item with its own view type;
 * unlike its serializable counterpart it has no navigation header, and eventId and eventState must
 * be passed in.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling.checkpoint

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import java.util.UUID

data class CyclingEventCheckpointsList(
    val eventId: String,
    val checkpoints: List<Checkpoint> = listOf(),
    val eventState: EventStateEnum,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTCHECKPOINTSLIST,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
