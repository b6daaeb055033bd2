/*
 * Emits a live station again and again, fetching it from the Apollo client each time the current
 * EPG entry ends or the next one starts. observeStation creates a stream that owns one
 * CompositeDisposable. refreshStation waits the given delay on the injected scheduler, then
 * fetches and emits the station. It then works out the next delay from the station's EPG list and
 * calls itself again. Fetch errors go to onError, and a station with no current or upcoming entry
 * completes the stream.
 */
package dk.tv2.player.ovp.contentinfo

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.utils.time.TimeProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class LiveStationUseCase(
    private val apolloClient: ApolloClientWrapper,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) {

    companion object {
        /**
         * getDelay returns this when no EPG entry is current or upcoming, and refreshStation then
         * completes instead of starting a timer.
         */
        private const val MAX_DELAY = Int.MAX_VALUE
    }

    /**
     * Disposing the stream disposes every pending timer and fetch held for that stream, which stops
     * its polling chain.
     */
    fun observeStation(guid: String): Observable<Entity.Station> =
        Observable.create { emitter ->
            val streamDisposables = CompositeDisposable()

            emitter.setCancellable { streamDisposables.dispose() }

            refreshStation(
                guid = guid,
                success = emitter::onNext,
                error = emitter::onError,
                complete = emitter::onComplete,
                disposables = streamDisposables
            )
        }

    private fun refreshStation(
        guid: String,
        success: (Entity.Station) -> Unit,
        error: (Throwable) -> Unit,
        complete: () -> Unit,
        disposables: CompositeDisposable,
        delay: Int = 0
    ) {

        // MAX_DELAY means there is no upcoming EPG entry, so polling stops
        if (delay == MAX_DELAY) {
            complete()

        } else {
            // Delay is in seconds, and the first call passes 0, so the first fetch runs at once.
            // Once doOnNext has emitted a station, onResult's action starts the next round.
            val observable = Completable.timer(delay.toLong(), TimeUnit.SECONDS, scheduler)
                .andThen(getStation(guid)).doOnNext(success)

            onResult(observable, { station ->
                refreshStation(
                    guid = guid,
                    success = success,
                    error = error,
                    complete = complete,
                    disposables = disposables,
                    delay = getDelay(station)
                )
            }, error, disposables)
        }
    }

    private fun getStation(guid: String) = apolloClient.getStation(guid)

    private fun getDelay(station: Entity.Station): Int {
        // Turns the millisecond clock into whole seconds, the unit used to compare against EPG
        // start and stop and to set the timer.
        val currentTime = TimeUnit.MILLISECONDS.toSeconds(timeProvider.getTime()).toInt()
        return station.epgList.takeIf { epgList -> epgList.isNotEmpty() }?.let {
            val currentEpg = it.getCurrentEpg(currentTime)
            // With now at 1000, a current entry stopping at 1600 gives a delay of 600. With no
            // current entry, a next entry starting at 1200 gives 200. If no later entry exists,
            // the null becomes MAX_DELAY.
            if (currentEpg != null) {
                currentEpg.stop - currentTime
            } else {
                it.getNextEpg(currentTime)?.start?.minus(currentTime)
            }
        } ?: MAX_DELAY
    }

    private fun <T> onResult(
        observable: Observable<T>,
        action: (T) -> Unit,
        error: (Throwable) -> Unit,
        disposables: CompositeDisposable
    ) {
        disposables.add(observable.subscribe({
            action(it)
        }, {
            error(it)
        }))
    }

    private fun List<Epg>.getCurrentEpg(currentTime: Int): Epg? =
        find { currentTime in it.start..it.stop }

    private fun List<Epg>.getNextEpg(currentTime: Int): Epg? =
        filter { it.start > currentTime }.minByOrNull { it.start - currentTime }
}
