/*
 * Passes EPG update scheduling to the first provider in the list and ignores any others. With an
 * empty list, the call returns an Observable that fails with NoEpgInfoLoaderException rather than
 * returning null.
 */
package dk.tv2.player.core.epg

import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.plugin.PluginComponents

import io.reactivex.Observable

class MainActiveEpgInfoProvider(private val providers: List<ActiveEpgInfoProvider> = PluginComponents.epgInfoProvider) :
    ActiveEpgInfoProvider {

    override fun scheduleEpgUpdate(activeEpg: Epg?, activeStationGuid: String): Observable<Epg> {
        return verify { getProvider()?.scheduleEpgUpdate(activeEpg, activeStationGuid) }
    }

    private fun verify(block: () -> Observable<Epg>?): Observable<Epg> {
        return block.invoke() ?: Observable.error(NoEpgInfoLoaderException())
    }

    private fun getProvider(): ActiveEpgInfoProvider? {
        return providers.firstOrNull()
    }
}
