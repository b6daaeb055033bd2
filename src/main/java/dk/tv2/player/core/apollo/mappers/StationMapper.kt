/*
 * Maps station fragments and station EPG query results into domain data. toEpgInfo goes from the
 * query's stations to the first non-null station node, then to that station's non-null EPG entry
 * nodes, and converts each one through its epgFragment. A null at any level yields an empty list.
 * Gallup tracking nodes become StationGallup entries, with 0 and "" as defaults.
 */
package dk.tv2.player.core.apollo.mappers

import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.EntityCommon
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.apollo.data.StationGallup
import dk.tv2.player.mobile.Play_android_stationEpgQuery
import dk.tv2.player.mobile.Play_android_stationEpgQuery.Node
import dk.tv2.player.mobile.Play_android_stationEpgQuery.Node1
import dk.tv2.player.mobile.fragment.StationFragment
import dk.tv2.player.mobile.fragment.StationTrackingFragment

fun StationFragment.toStationViewData() = with(Entity.Station) {
    Entity.Station(
            fragments.entityFragment?.mapToEntity() ?: EntityCommon.EMPTY,
            epgEntries?.mapToEpgList() ?: emptyList(),
            gallup = tracking?.toStationTracking() ?: emptyList()
    )
}

private fun StationFragment.Tracking.toStationTracking() = fragments.stationTrackingFragment.toStationTracking()

/**
 * Null gallup nodes are kept, not filtered, and each becomes StationGallup(0, 0, "").
 */
private fun StationTrackingFragment.toStationTracking() = gallup?.nodes?.map {
    StationGallup(it?.start?.toLong() ?: 0,
            it?.stop?.toLong() ?: 0,
            it?.trackingString
                    ?: "")
} ?: emptyList()

fun Play_android_stationEpgQuery.Data.toEpgInfo(): List<Epg> = stations
        ?.run {
            nodes
                    ?.filterNotNull()
                    ?.toStations()
        } ?: emptyList()

/**
 * Only the first station is read, so EPG entries of any later stations are discarded.
 */
fun List<Node>.toStations(): List<Epg> = this.firstOrNull()?.toEpgs()
        ?: emptyList()

fun Node.toEpgs(): List<Epg> = epgEntries
        ?.run {
            // Null entry nodes are dropped here, unlike the gallup nodes above.
            nodes
                    ?.filterNotNull()
                    ?.toEpgs()
        } ?: emptyList()

fun List<Node1>.toEpgs(): List<Epg> = map(Node1::toEpg)

private fun Node1.toEpg(): Epg = fragments.epgFragment.toEpg()
