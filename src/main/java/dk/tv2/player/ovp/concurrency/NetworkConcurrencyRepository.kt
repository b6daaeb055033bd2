/*
 * Sends lock update and unlock calls through the injected API and turns each reply into a result
 * or an error stream. Both methods build the URL from the same base path plus their own segment
 * and send the same token fields. Success is recognised only by a wrapper key in the reply, and
 * any other reply is parsed as a ConcurrencyError and emitted as a ConcurrencyLockException.
 */
package dk.tv2.player.ovp.concurrency

import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class NetworkConcurrencyRepository(private val concurrencyApi: ConcurrencyApi) {
    
    private val gson = Gson()
    
    /**
     * Emits the tokens parsed from the reply's updateResponse wrapper. deviceUid must not be null,
     * because the !! throws at call time rather than as a stream error.
     */
    fun updateLock(concurrencyServiceUrl: String, deviceUid: String?, lockTokens: LockTokens): Observable<LockTokens> {
        val url = getUpdatedUrl(concurrencyServiceUrl, UPDATE_CONCURRENCY_URL_PATH)
        return if (url == null) {
            // An invalid base URL fails the stream without ever calling the API.
            Observable.error(IllegalArgumentException("Invalid 'concurrencyServiceUrl' passed."))
        } else {
            concurrencyApi.manageLock(
                url.toString(),
                deviceUid!!,
                lockTokens.lock,
                lockTokens.lockId,
                lockTokens.lockSequenceToken,
                "json",
                "1.0"
            ).flatMap {
                // Success is decided only by whether the key is present, so any reply without it,
                // whatever its content, is treated as an error body.
                if (it.has("updateResponse")) {
                    Observable.just(gson.fromJson(it["updateResponse"], LockTokens::class.java))
                } else {
                    val error = gson.fromJson(it, ConcurrencyError::class.java)
                    Observable.error(ConcurrencyLockException(error))
                }
            }
        }
    }
    
    fun unlockLock(concurrencyServiceUrl: String, deviceUid: String?, lockTokens: LockTokens): Observable<Boolean> {
        val url = getUpdatedUrl(concurrencyServiceUrl, UNLOCK_CONCURRENCY_URL_PATH)
        return if (url == null) {
            Observable.error(IllegalArgumentException("Invalid 'concurrencyServiceUrl' passed."))
        } else {
            concurrencyApi.manageLock(
                url.toString(),
                deviceUid!!,
                lockTokens.lock,
                lockTokens.lockId,
                lockTokens.lockSequenceToken,
                "json",
                "1.0"
            ).flatMap {
                // The body of unlockResponse is not read, so a successful unlock always emits a
                // single true.
                if (it.has("unlockResponse")) {
                    Observable.just(true)
                } else {
                    val error = gson.fromJson(it, ConcurrencyError::class.java)
                    Observable.error(ConcurrencyLockException(error))
                }
            }
        }
    }
    
    /**
     * Returns null when the string is not a valid http or https URL. For example, a base ending in
     * /api with segment update becomes .../api/web/Concurrency/update.
     */
    private fun getUpdatedUrl(concurrencyServiceUrl: String, segmentPath: String) =
        concurrencyServiceUrl.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addEncodedPathSegments(BASE_CONCURRENCY_URL_PATH)
            ?.addPathSegment(segmentPath)
            ?.build()
    
    companion object {
        // This value is added with addEncodedPathSegments, so its slash splits it into two
        // segments instead of being escaped.
        private const val BASE_CONCURRENCY_URL_PATH = "web/Concurrency"
        private const val UPDATE_CONCURRENCY_URL_PATH = "update"
        private const val UNLOCK_CONCURRENCY_URL_PATH = "unlock"
    }
}
