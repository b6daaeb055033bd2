/*
 * Retrofit description of the app service's ad setup call, which takes page type, app, platform,
 * size and native-top flag as query parameters.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.entity.ad.AdBlock
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Unlike the other APIs, this one has no factory that takes a Retrofit.
 */
interface AdApi {

    /**
     * The ad setup of one page type, e.g. "article" or "list".
     */
    @GET("ads/")
    suspend fun getAds(
        @Query("type") type: String,
        @Query("app") app: String,
        @Query("platform") platform: String,
        @Query("size") size: String,
        @Query("has_native_top") hasNativeTop: Boolean,
    ): AdBlock

    /**
     * Retrofit writes hasNativeTop as true or false in the query.
     */
    companion object {
        /**
         * Builds the API on RetrofitFactory.create() each time it is invoked.
         */
        operator fun invoke(): AdApi = RetrofitFactory.create().create(AdApi::class.java)
    }
}
