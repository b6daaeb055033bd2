package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetEditorialApi {
    /**
     * Teasers for a home-screen widget; subjects is a comma-separated list of subject ids, null
     * for the front page's.
     */
    @GET("widget/")
    suspend fun getWidgetTeasers(
        @Query("subjects") subjects: String?,
    ): Content
}
