/*
 * Fetches video metadata by guid through VideoDataService and keeps each result in an in-memory
 * map, so later requests for that guid are answered without the service.
 */
package dk.tv2.player.mpx

import dk.tv2.player.mpx.network.video.VideoDataService
import dk.tv2.player.mpx.network.video.response.VideoMetaData

import io.reactivex.Observable

import java.util.LinkedHashMap

class MetaDataUseCase(
    private val service: VideoDataService
) {

    private val cache: MutableMap<String, VideoMetaData> = LinkedHashMap()

    fun getMetaData(guid: String): Observable<VideoMetaData> {
        val cachedMetaData = cache[guid]
        return if (cachedMetaData == null) {
            service.getVideoData(guid)
                .doOnNext {
                    // Only an emitted value is stored; an error or empty response leaves the cache
                    // unchanged, so the next call asks the service again.
                    cache[guid] = it
                }
        } else {
            Observable.just(cachedMetaData)
        }
    }
}
