package dk.tv2.android.core.login.domain.data.network

import retrofit2.http.GET
import retrofit2.http.Query

interface DeveloperModeApi {
    /**
     * Whether the signed-in user (by access token) may use developer mode; the body is "true" or
     * "false". The leading slash keeps the path at the root of the core service.
     */
    @GET("/developermode/")
    suspend fun getDevelopermodeAccess(
        @Query("token") token: String,
        @Query("auth0") auth0: Boolean = true
    ): String
}
