/*
 * Retrofit service that lists the sections of an app by its name. SectionApi() builds an
 * implementation through RetrofitFactory.create() every time it is called.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.response.appservice.section.SectionResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface SectionApi {

    @GET("sections/")
    suspend fun getSections(
        @Query("app") appName: String,
    ): List<SectionResponse>

    companion object {
        operator fun invoke(): SectionApi =
            RetrofitFactory.create().create(SectionApi::class.java)
    }
}
