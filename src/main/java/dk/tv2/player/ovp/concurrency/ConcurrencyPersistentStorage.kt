/*
 * Contract for saving, checking and reading back one concurrency service URL with its lock tokens.
 */
package dk.tv2.player.ovp.concurrency

import io.reactivex.Observable
import kotlin.Pair

interface ConcurrencyPersistentStorage {

    fun saveConcurrencyData(concurrencyServiceUrl: String, lockTokens: LockTokens): Observable<LockTokens>

    fun isCached(): Boolean

    fun getSavedConcurrencyData(): Observable<Pair<String, LockTokens>>
}
