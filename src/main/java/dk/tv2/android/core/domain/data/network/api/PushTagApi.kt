/*
 * Retrofit service that lists the push tags for an app. Its companion invoke lets PushTagApi()
 * build an implementation from RetrofitFactory.create() on every call.
 */
package dk.tv2.android.core.domain.data.network.api

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.response.push.PushTagResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface PushTagApi {

    @GET("tags/")
    suspend fun getPushTags(@Query("app") appId: String): List<PushTagResponse>


    companion object {

        operator fun invoke(): PushTagApi =
            RetrofitFactory.create().create(PushTagApi::class.java)
    }
}
