package dk.tv2.android.core.push.domain.data.network

import dk.tv2.android.core.domain.data.network.response.push.PushTagResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The push tags of an app on the core service.
 */
interface PushTagApi {

    @GET("tags/")
    suspend fun getPushTags(@Query("app") appId: String): List<PushTagResponse>

    companion object {
        operator fun invoke(retrofit: Retrofit): PushTagApi = retrofit.create(PushTagApi::class.java)
    }
}
