/*
 * Retrofit service that fetches one versus teaser update by id. VersusApi() builds it via
 * RetrofitFactory.create() on each call.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.response.teaser.versus.VersusTeaserResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface VersusApi {

    @GET("versus/")
    suspend fun getVersusUpdate(
        @Query("id") id: String,
        @Query("app") app: String,
        @Query("platform") platform: String = PLATFORM
    ): VersusTeaserResponse

    companion object {

        private const val PLATFORM = "android"
        operator fun invoke(): VersusApi =
            RetrofitFactory.create().create(VersusApi::class.java)
    }
}
