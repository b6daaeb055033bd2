package dk.tv2.player.ovp.concurrency

import dk.tv2.player.core.apollo.data.playback.Playback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * This interface define methods that handle complete concurrency management.
 * Uses other classes to support data storage and retrieval.
 */
interface ConcurrencyDataSource {

    /**
     * Method that saves passed concurrency data to the persistent storage and
     * provides Observable that emits new lock data token with specified interval.
     */
    fun scheduleUpdateLock(lockData: List<Playback.Smil.Meta>, timeUnit: TimeUnit): Observable<LockTokens>

    /**
     * Method that unlocks currently active lock represented by given parameters.
     */
    fun unlockLock(concurrencyServiceUrl: String?, lockTokens: LockTokens?) : Completable

    /**
     * Method that unlocks currently active lock, represented by passed lock data
     * or the lock tokens kept by the data source.
     */
    fun unlockLock(initialLockData: List<Playback.Smil.Meta>): Completable

    /**
     * Method that unlocks lock represented by saved data (if available).
     */
    fun unlockWithSavedLock(): Single<Boolean>
}
