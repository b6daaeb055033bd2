/*
 * Retrofit declaration for fetching tour radio data from /radio/.
 */
package dk.tv2.android.core.sharedsport.domain.network.api

import dk.tv2.android.core.sharedsport.domain.entity.tourradio.TourRadioResponse
import retrofit2.Retrofit
import retrofit2.http.GET

interface TourRadioApi {
    companion object {
        /**
         * Lets callers write TourRadioApi(retrofit), which has that Retrofit instance build this
         * interface's implementation.
         */
        operator fun invoke(retrofit: Retrofit): TourRadioApi = retrofit.create(TourRadioApi::class.java)
    }

    @GET("/radio/")
    suspend fun getRadio(): TourRadioResponse

}
