/*
 * Serializable list item holding a cycling event image with its distance figures, event state,
 * image URL and fill color; every property has a default, so decoding tolerates absent fields.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Each instance gets a fresh random uuid unless one is passed or decoded, so two items with
 * otherwise identical values are not equal.
 */
@Serializable
data class CyclingEventImage(
    val distance: Int = 0,
    val distanceToGo: Int = 0,
    val eventId: String = "",
    val eventState: EventStateEnum = EventStateEnum.UNKNOWN,
    val url: String = "",
    val fillColor: String = "",
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTIMAGE,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
