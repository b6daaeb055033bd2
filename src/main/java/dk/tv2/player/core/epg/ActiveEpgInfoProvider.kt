/*
 * Contract for producing an Observable of Epg updates for a station.
 */
package dk.tv2.player.core.epg

import dk.tv2.player.core.apollo.data.Epg

import io.reactivex.Observable

interface ActiveEpgInfoProvider {
    fun scheduleEpgUpdate(activeEpg: Epg?, activeStationGuid: String): Observable<Epg>
}
