/*
 * Bundles a cycling event's checkpoints, id, state and optional navigation header into one list
 * view item. Every field has a default, so kotlinx.serialization can decode it even when keys are
 * missing from the input.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling.checkpoint

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each instance that is not given a uuid gets a fresh random one, so otherwise equal copies
 * compare unequal.
 */
@Serializable
data class CyclingEventCheckpoints(
    val checkpoints: List<Checkpoint> = listOf(),
    val eventId: String = "",
    val eventState: EventStateEnum = EventStateEnum.UNKNOWN,
    val navigationHeader: NavigationHeader? = null,
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTCHECKPOINTS,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
