/*
 * Converts EPG fragments from the GraphQL layer into Epg data objects. Every missing field is
 * replaced with an empty object, an empty string or zero, so callers never receive nulls.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.apollo.data.Tracking
import dk.tv2.player.mobile.fragment.EpgFragment
import dk.tv2.player.mobile.fragment.StationFragment

/**
 * Null nodes are dropped rather than mapped, and a null node list gives an empty list.
 */
internal fun StationFragment.EpgEntries.mapToEpgList(): List<Epg> = nodes?.filterNotNull()?.map { it.fragments.epgFragment.toEpg() } ?: emptyList()

internal fun EpgFragment.toEpg(): Epg {
    val entityCommon = entity?.fragments?.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY
    val title = title ?: ""
    // A missing start or stop becomes 0, so such an entry has zero length unless the other bound
    // is set.
    val start = start ?: 0
    val stop = stop ?: 0
    val trackingData = tracking?.fragments?.trackingFragment?.toTrackingData() ?: Tracking.EMPTY

    return Epg(
        entity = entityCommon,
        title = title,
        start = start,
        stop = stop,
        tracking = trackingData,
    )
}
