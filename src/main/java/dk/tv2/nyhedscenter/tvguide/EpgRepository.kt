/*
 * Fetches one channel's guide for a date and maps each response entry to an EpgEvent in order, and
 * any error from epgApi reaches the caller.
 */
package dk.tv2.nyhedscenter.tvguide

import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import dk.tv2.nyhedscenter.tvguide.response.mapToEpgEvent
import dk.tv2.sport.tvguide.network.EpgApi

class EpgRepository(val epgApi: EpgApi) {

    suspend fun getEpgItems(date: String, channelId: String): List<EpgEvent> {
        val response = epgApi.getEpgData(date, channelId)
        return response.map { it.mapToEpgEvent() }
    }

}
