/*
 * Schedules a refetch of a station's active EPG for when the current entry ends. It turns the
 * entry's stop time into a delay, waits with an RxJava timer, then switches to
 * ActiveEpgInfoUseCase for the fresh entry.
 */
package dk.tv2.player.ovp.epg

import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.epg.ActiveEpgInfoProvider
import dk.tv2.player.core.utils.time.TimeProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OvpActiveEpgInfoProvider(
    private val activeEpgInfoUseCase: ActiveEpgInfoUseCase,
    private val timeProvider: TimeProvider
) : ActiveEpgInfoProvider {

    /**
     * Fetches the EPG again EXTRA_DELAY_TIME_IN_SECONDS after the active EPG ends,
     * or right away when it has already ended.
     */
    override fun scheduleEpgUpdate(activeEpg: Epg?, activeStationGuid: String): Observable<Epg> {
        // A null EPG counts as stop 0, which makes the gap negative.
        val timeToCurrentEpgEnd = (activeEpg?.stop ?: 0) - timeProvider.getTimeSeconds()
        // E.g. stop 1000, now 940: 60 + 10 = 70 seconds; an already passed stop gives 0.
        val delayInSeconds = if (timeToCurrentEpgEnd >= 0) timeToCurrentEpgEnd + EXTRA_DELAY_TIME_IN_SECONDS else 0
        return Observable
            .timer(delayInSeconds.toLong(), TimeUnit.SECONDS)
            .flatMap { activeEpgInfoUseCase.getEpgInfo(activeStationGuid) }
    }

    companion object {
        private const val EXTRA_DELAY_TIME_IN_SECONDS = 10
    }

}
