/*
 * Retrofit declaration for fetching upcoming matches; range is optional, and Retrofit leaves a
 * null query parameter out.
 */
package dk.tv2.android.core.sharedsport.domain.network.api

import dk.tv2.android.core.sharedsport.domain.entity.upcomingmatches.UpcomingMatches
import retrofit2.http.GET
import retrofit2.http.Query

interface UpcomingMatchesApi {
    @GET("/upcomingmatches/")
    suspend fun getUpcomingMatches(
        @Query("range") range: String? = null
    ): UpcomingMatches
}
