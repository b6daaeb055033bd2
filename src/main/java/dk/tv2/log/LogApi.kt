package dk.tv2.log

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The internal statistics logger (development builds): one record per tracked screen.
 */
interface LogApi {

    @POST("log/{app}")
    suspend fun sendStatistics(
        @Path("app") app: String,
        @Body log: DataObject,
        @Header("secret") secret: String,
    )

    companion object {
        operator fun invoke(): LogApi = RetrofitFactory.create().create(LogApi::class.java)
    }
}
