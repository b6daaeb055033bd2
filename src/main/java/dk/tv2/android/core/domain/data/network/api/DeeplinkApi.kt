/*
 * Retrofit service that resolves a link for an app and platform through a suspending GET that
 * returns a Link.
 */
package dk.tv2.android.core.domain.data.network.api

import dk.tv2.android.core.domain.entity.Link

import retrofit2.http.GET
import retrofit2.http.Query

interface DeeplinkApi {

    @GET("resolveUrl")
    suspend fun resolveUrl(
        @Query("appName") application: String,
        @Query("org_link") org_link: String,
        @Query("platform") platform: String
    ): Link
}
