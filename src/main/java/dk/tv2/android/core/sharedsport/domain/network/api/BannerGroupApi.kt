/*
 * Retrofit declaration that fetches a banner group, sending the id as the viewid query parameter.
 */
package dk.tv2.android.core.sharedsport.domain.network.api

import dk.tv2.android.core.sharedsport.domain.entity.bannergroup.BannerGroupItem
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerGroupApi {
    @GET("/resolve/")
    suspend fun getBannerGroup(
        @Query("viewid") id: String
    ): BannerGroupItem
}
