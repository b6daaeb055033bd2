/*
 * Keeps one concurrency lock in SharedPreferences under four fixed keys, so a later session can
 * find and release it; each save overwrites the previous one.
 */
package dk.tv2.player.ovp.concurrency

import android.content.SharedPreferences
import io.reactivex.Observable
import kotlin.Pair

class ConcurrencyPrefsStorage(
    private val sharedPreferences: SharedPreferences
) : ConcurrencyPersistentStorage {

    override fun saveConcurrencyData(
        concurrencyServiceUrl: String,
        lockTokens: LockTokens
    ): Observable<LockTokens> {
        // The returned Observable emits the tokens passed in; apply() writes in the background, so
        // the emission does not wait for the disk write.
        val observable = Observable.just(lockTokens)
        sharedPreferences.edit()
            .putString("dk.tv2.ovp.core.concurrencyServiceUrl", concurrencyServiceUrl)
            .putString("dk.tv2.ovp.core.id", lockTokens.lockId)
            .putString("dk.tv2.ovp.core.encryptedLock", lockTokens.lock)
            .putString("dk.tv2.ovp.core.sequenceToken", lockTokens.lockSequenceToken)
            .apply()
        return observable
    }

    override fun isCached(): Boolean {
        val id = sharedPreferences.getString("dk.tv2.ovp.core.id", null)
        val lock = sharedPreferences.getString("dk.tv2.ovp.core.encryptedLock", null)
        val sequenceToken = sharedPreferences.getString("dk.tv2.ovp.core.sequenceToken", null)
        // The service URL is not checked; saving a token as null removes its key, so such a save
        // leaves isCached false.
        return id != null && lock != null && sequenceToken != null
    }

    override fun getSavedConcurrencyData(): Observable<Pair<String, LockTokens>> {
        // A missing URL is read as an empty string, while missing tokens stay null.
        val serviceUrl= sharedPreferences.getString("dk.tv2.ovp.core.concurrencyServiceUrl", "") ?: ""
        val id = sharedPreferences.getString("dk.tv2.ovp.core.id", null)
        val lock = sharedPreferences.getString("dk.tv2.ovp.core.encryptedLock", null)
        val sequenceToken = sharedPreferences.getString("dk.tv2.ovp.core.sequenceToken", null)
        val lockTokens = LockTokens(id, lock, sequenceToken)
        return Observable.just(Pair(serviceUrl, lockTokens))
    }
}
