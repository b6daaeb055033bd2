/*
 * Retrofit description of the core service's configuration call, which returns all configuration
 * values for one app id.
 */
package dk.tv2.android.core.domain.data.network.api

import dk.tv2.android.core.domain.data.network.response.configuration.ConfigurationResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationApi {

    /**
     * The relative path is resolved against the given Retrofit's base URL; the trailing slash is
     * part of it.
     */
    @GET("configurations/")
    suspend fun getConfigurations(@Query("app") appId: String): List<ConfigurationResponse>

    companion object {
        // Lets callers write ConfigurationApi(retrofit).
        operator fun invoke(retrofit: Retrofit): ConfigurationApi = retrofit.create(ConfigurationApi::class.java)
    }
}
