/*
 * Groups a list of UpcomingMatch events into a single SportViewItem with its own viewType.
 */
package dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

/**
 * The default uuid is random per instance, independent of the uuids of the contained events.
 */
data class UpcomingMatches(
    override val viewType: SportViewItemType,
    val events: List<UpcomingMatch>,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
