/*
 * Wraps every cycling classification view item for one event into a single sport view item.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling.standings

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

/**
 * A random uuid is generated unless one is passed, so two otherwise equal lists compare unequal.
 */
data class CyclingEventClassificationList(
    val eventId: String,
    val classifications: List<CyclingEventClassifications> = emptyList(),
    override val viewType: SportViewItemType = SportViewItemType.CYCLINGEVENTCLASSIFICATIONLIST,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
