/*
 * Holds the lock tokens of one playback session, refreshes them on a timer and releases the lock
 * over the network. scheduleUpdateLock seeds the volatile lockTokens field from metadata and keeps
 * each refreshed set there and in persistent storage; the unlock methods later use that field or
 * the stored copy.
 */
package dk.tv2.player.ovp.concurrency

import dk.tv2.player.core.apollo.data.playback.Playback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class DefaultConcurrencyDataSource(
    private val concurrencyStorage: ConcurrencyPersistentStorage,
    private val concurrencyRepository: NetworkConcurrencyRepository,
    private val deviceUid: String
) : ConcurrencyDataSource {

    @Volatile
    private var lockTokens: LockTokens? = null


    override fun scheduleUpdateLock(
        lockData: List<Playback.Smil.Meta>,
        timeUnit: TimeUnit
    ): Observable<LockTokens> {
        val concurrencyServiceUrl = ConcurrencyDataUtil.getServiceUrl(lockData)
        val updateInterval = ConcurrencyDataUtil.getUpdateInterval(lockData)
        // Resetting the field here means later refreshes and unlockLock(initialLockData) start
        // from this metadata.
        lockTokens = ConcurrencyDataUtil.getLockTokens(lockData)

        return concurrencyStorage.saveConcurrencyData(
            concurrencyServiceUrl,
            lockTokens!!
        )
            .onErrorReturnItem(lockTokens!!)
            .flatMap {
                // With no positive interval the stream completes after the first save without
                // refreshing.
                if (updateInterval <= 0) return@flatMap Observable.empty<LockTokens>()
                Observable.interval(updateInterval, timeUnit)
                    .concatMap {
                        concurrencyRepository
                            .updateLock(concurrencyServiceUrl, deviceUid, lockTokens!!)
                    }
                    .flatMap {
                        lockTokens = it
                        concurrencyStorage.saveConcurrencyData(
                            concurrencyServiceUrl,
                            lockTokens!!
                        )
                    }
            }
    }

    override fun unlockLock(initialLockData: List<Playback.Smil.Meta>): Completable {
        val serviceUrl = ConcurrencyDataUtil.getServiceUrl(initialLockData)
        if (serviceUrl.isEmpty()) {
            return Completable.error(InvalidLockDataPassedException("Wrong lock data passed."))
        }

        // Prefers tokens already held from scheduleUpdateLock, which may be newer than the
        // metadata.
        if (lockTokens == null) {
            lockTokens = ConcurrencyDataUtil.getLockTokens(initialLockData)
        }
        return unlockLock(serviceUrl, lockTokens!!)
    }

    override fun unlockLock(concurrencyServiceUrl: String?, lockTokens: LockTokens?): Completable {
        if (concurrencyServiceUrl == null) {
            return Completable.error(InvalidLockDataPassedException("Invalid service URL passed."))
        }
        // Only nulls are rejected; empty strings, as ConcurrencyDataUtil gives for missing
        // entries, are sent.
        if (lockTokens?.lock == null || lockTokens.lockSequenceToken == null || lockTokens.lockId == null) {
            return Completable.error(InvalidLockDataPassedException("Invalid lock data passed."))
        }

        return concurrencyRepository.unlockLock(
            concurrencyServiceUrl,
            deviceUid,
            lockTokens
        ).ignoreElements()
    }

    override fun unlockWithSavedLock(): Single<Boolean> {
        return if (concurrencyStorage.isCached()) {
            concurrencyStorage.getSavedConcurrencyData()
                .flatMapCompletable { unlockLock(it.first, it.second) }
                .toSingle { true }
        } else {
            Single.just(false)
        }
    }
}
