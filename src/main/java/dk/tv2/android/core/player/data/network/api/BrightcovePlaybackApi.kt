/*
 * Builds one Retrofit service over its own OkHttp client and turns every video lookup into a
 * BrightcoveResult, so callers get neither exceptions nor raw responses. A successful response
 * with a body becomes Success. Any other response has its error body read as a JSON array of error
 * entries. A thrown exception becomes the generic error. One Gson instance serves both the
 * converter and the error parsing.
 */
package dk.tv2.android.core.player.data.network.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.tv2.android.core.player.data.network.response.BrightcoveErrorResponse
import dk.tv2.android.core.player.data.network.response.BrightcoveVideoInfoResponse
import dk.tv2.android.core.player.entity.BrightcoveError
import dk.tv2.android.core.player.entity.BrightcoveResult
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import timber.log.Timber

/**
 * Looks videos up in the Brightcove Playback API with the account's policy key. isLogging turns
 * on logging of the HTTP bodies.
 */
class BrightcovePlaybackApi(isLogging: Boolean) {

    private interface Service {
        /**
         * Relative path, resolved against BASE_URL; a leading slash would drop the "playback/v1/"
         * part of the base.
         */
        @GET("accounts/{accountId}/videos/{videoId}")
        suspend fun getVideo(
            @Header("BCOV-Policy") policyKey: String,
            @Path("accountId") accountId: String,
            @Path("videoId") videoId: String,
        ): Response<BrightcoveVideoInfoResponse>
    }

    private val gson = Gson()

    private val service: Service = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // With NONE the interceptor stays in the chain but logs nothing.
                    level = if (isLogging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                })
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(Service::class.java)

    /**
     * A failed call gives the error the service names (geo block or generic); no answer at all
     * gives the generic error.
     */
    suspend fun getVideo(
        policyKey: String,
        accountId: String,
        videoId: String,
    ): BrightcoveResult<BrightcoveVideoInfoResponse> {
        return try {
            val response = service.getVideo(policyKey, accountId, videoId)
            val body = response.body()
            // Returning Response keeps non-2xx answers from throwing; a 2xx with an empty body
            // also falls to the error branch.
            if (response.isSuccessful && body != null) {
                BrightcoveResult.Success(body)
            } else {
                // A missing error body passes null on, which ends as the generic error.
                BrightcoveResult.Error(parseError(response.errorBody()?.string()))
            }
        } catch (e: Exception) {
            Timber.e(e)
            BrightcoveResult.Error(BrightcoveError.GENERIC)
        }
    }

    private fun parseError(body: String?): BrightcoveError {
        // runCatching turns a null body, malformed JSON or a body that is not an array into null
        // rather than an exception.
        val errors: List<BrightcoveErrorResponse>? = runCatching {
            gson.fromJson<List<BrightcoveErrorResponse>>(body, object : TypeToken<List<BrightcoveErrorResponse>>() {}.type)
        }.getOrNull()
        // Only the first entry decides; an empty array gives the generic error.
        return errors?.firstOrNull()?.let { BrightcoveError.fromResponse(it) } ?: BrightcoveError.GENERIC
    }

    companion object {
        /**
         * Retrofit requires the base URL to end with a slash.
         */
        const val BASE_URL = "https://edge.api.brightcove.com/playback/v1/"
    }
}
