/*
 * Retrofit endpoint for the region. The scheme-relative path replaces the base URL's host with the
 * host argument, and get() builds a new instance on every call.
 */
package dk.tv2.player.core.region

import dk.tv2.player.core.utils.network.NetworkComponents
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RegionApi {

    @GET("//{host}/userpreferences/region")
    fun getRegion(@Path("host") host: String) : Single<RegionResponse>

    companion object {

        fun get() : RegionApi {
            return NetworkComponents.authRetrofit.create(RegionApi::class.java)
        }
    }
}
