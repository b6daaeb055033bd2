package dk.tv2.sport.tvguide.network

import dk.tv2.nyhedscenter.tvguide.response.EpgEventResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app service's TV guide: one channel's programmes for one day.
 */
interface EpgApi {
    @GET("epg/")
    suspend fun getEpgData(
        @Query("date") date: String,
        @Query("channel_id") channelId: String,
    ): List<EpgEventResponse>
}
