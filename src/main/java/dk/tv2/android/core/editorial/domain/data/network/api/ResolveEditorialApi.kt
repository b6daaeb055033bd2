package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.resolve.LinkResource
import retrofit2.http.GET
import retrofit2.http.Query

interface ResolveEditorialApi {
    /**
     * What a web link or deep link points to.
     */
    @GET("resolve/")
    suspend fun resolveUrl(
        @Query("url") url: String,
    ): LinkResource
}
