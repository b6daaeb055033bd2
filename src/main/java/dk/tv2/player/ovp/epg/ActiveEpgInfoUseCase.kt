/*
 * Picks the EPG entry airing now for a station: it fetches the station's EPG list and maps each
 * emitted list to the entry whose start and stop bracket the current time in seconds.
 */
package dk.tv2.player.ovp.epg

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.utils.time.TimeProvider
import io.reactivex.Observable

class ActiveEpgInfoUseCase(private val apolloClient: ApolloClientWrapper, private val timeProvider: TimeProvider) {

    fun getEpgInfo(stationGuid: String): Observable<Epg> {
        return apolloClient.getStationEpgs(stationGuid)
            .map(::getActiveEpg)
    }

    private fun getActiveEpg(epgs: List<Epg>): Epg {
        val timeSeconds = timeProvider.getTimeSeconds()
        // Both bounds are strict, so an entry starting or stopping exactly now is skipped; when
        // nothing matches, Epg.EMPTY is emitted rather than null.
        return epgs.firstOrNull { it.start < timeSeconds && it.stop > timeSeconds } ?: Epg.EMPTY
    }

}
