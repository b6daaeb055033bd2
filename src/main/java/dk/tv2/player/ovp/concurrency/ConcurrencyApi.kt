/*
 * Declares a Retrofit GET to a per-call URL that manages a concurrency lock, sending client id,
 * lock tokens, form and schema as query parameters.
 */
package dk.tv2.player.ovp.concurrency

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ConcurrencyApi {

    @GET
    fun manageLock(
        @Url url: String,
        @Query("_clientId") clientId: String,
        @Query("_encryptedLock") lock: String?,
        @Query("_id") lockId: String?,
        @Query("_sequenceToken") lockSequenceToken: String?,
        @Query("form") form: String,
        @Query("schema") version: String
    ): Observable<JsonObject>
}
