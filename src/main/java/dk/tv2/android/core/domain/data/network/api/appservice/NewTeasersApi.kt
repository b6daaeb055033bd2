/*
 * Retrofit service that returns teaser sections filtered by type, sections and regions.
 * NewTeasersApi() builds it via RetrofitFactory.create() on each call.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserSectionResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface NewTeasersApi {

    @GET("teasers/")
    @Suppress("KDocMissingDocumentation", "TooGenericExceptionCaught")
    suspend fun getTeasers(
        @Query("type") type: String,
        @Query("section_ids") sectionIds: String,
        @Query("region_ids") regionIds: String,
        @Query("app") app: String,
        @Query("platform") platform: String,
        @Query("size") size: String,
        @Query("hasPlay") hasPlay: Boolean
    ): List<TeaserSectionResponse>

    companion object {

        operator fun invoke(): NewTeasersApi =
            RetrofitFactory.create().create(NewTeasersApi::class.java)
    }
}
