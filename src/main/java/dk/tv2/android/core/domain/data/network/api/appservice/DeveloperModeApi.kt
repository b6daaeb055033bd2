/*
 * Checks developer mode access; the leading slash resolves the path against the host root,
 * ignoring any base path.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import retrofit2.http.GET
import retrofit2.http.Query

interface DeveloperModeApi {

    @GET("/developermode/")
    suspend fun getDevelopermodeAccess(
        @Query("token") token: String?,
        @Query("auth0") auth0: Boolean = true
    ): String
}
