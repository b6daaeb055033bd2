/*
 * Retrofit calls to read a live poll's results and to vote in it; both answer with PollResults, so
 * either response can be shown the same way.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.livepoll.PollResults
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LivePollEditorialApi {
    /**
     * Reads the results without voting; pollId goes out as the id query parameter.
     */
    @GET("livepoll/results/")
    suspend fun getPollResults(
        @Query("id") pollId: String,
    ): PollResults

    /**
     * Records one vote and answers with the results after it.
     */
    @POST("livepoll/vote/")
    suspend fun vote(
        @Query("id") pollId: String,
        @Query("optionId") optionId: String,
    ): PollResults
}
