/*
 * Retrofit description of the call that lists an app's sections.
 */
package dk.tv2.android.core.domain.data.network.api

import dk.tv2.android.core.domain.data.network.response.appservice.section.SectionResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionApi {

    /**
     * Relative to the Retrofit base URL; appId becomes the app query parameter.
     */
    @GET("sections/")
    suspend fun getSections(@Query("app") appId: String): List<SectionResponse>

    companion object {
        // Lets callers write SectionApi(retrofit).
        operator fun invoke(retrofit: Retrofit): SectionApi = retrofit.create(SectionApi::class.java)
    }
}
