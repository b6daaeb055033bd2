package dk.tv2.android.core.domain.data.network.api

import dk.tv2.android.core.domain.data.network.response.featureflag.FeatureFlagResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureFlagApi {

    @GET("featureflags/")
    suspend fun getFeatureFlags(
        @Query("app") appId: String,
        @Query("platform") platform: String,
    ): List<FeatureFlagResponse>

    companion object {
        operator fun invoke(retrofit: Retrofit): FeatureFlagApi = retrofit.create(FeatureFlagApi::class.java)
    }
}
