/*
 * Retrofit endpoints that return editorial Content; each call adds the experiment variations, read
 * at call time, as extra query parameters, and Retrofit leaves null query arguments out of the
 * URL.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import dk.tv2.android.core.login.domain.usecase.GrowthBookInstance
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ViewItemEditorialApi {
    /**
     * The leading slash resolves against the host root, dropping any path in the base URL;
     * subjects is sent without further encoding.
     */
    @GET("/newslist/")
    suspend fun getNewsListViewItems(
        @Query("id") id: String?,
        @Query("subjects", encoded = true) subjects: String?,
        @Query("regions") regions: String?,
        @Query("reelsDeck") mode: String?,
        @Query("prioId") prioId: String?,
        @QueryMap dynamicParams: Map<String, Int> = GrowthBookInstance.getExperimentVariations()
    ): Content

    /**
     * The relative path is appended to the base URL's path.
     */
    @GET("teaserDeck/")
    suspend fun getTeaserDeck(
        @Query("id") urn: String? = null,
        @Query("labelDisplayMode") labelDisplayMode: String? = "AUTOMATIC",
        @Query("teaserStyle") teaserStyle: String? = null,
        @Query("maxCount") maxCount: Int = 5,
        @QueryMap dynamicParams: Map<String, Int> = GrowthBookInstance.getExperimentVariations(),
    ): Content
}
