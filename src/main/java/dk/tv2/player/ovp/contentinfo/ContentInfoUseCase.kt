/*
 * Loads playback metadata for a request and maps it to a Meta. For live content, it then keeps
 * that Meta updated from the station stream. Each station emission picks the EPG and Gallup
 * entries that cover the current time and copies their tracking data and the station image into
 * the Meta.
 */
package dk.tv2.player.ovp.contentinfo

import dk.tv2.player.core.apollo.data.Entity
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.apollo.data.playback.PlaybackFormat
import dk.tv2.player.core.apollo.data.playback.PlaybackQueryOptions
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.meta.tracking.GallupTracking
import dk.tv2.player.core.utils.time.TimeProvider
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.extension.imageUrl
import dk.tv2.player.ovp.extension.toContentInfo
import dk.tv2.player.ovp.playback.PlaybackDataSource
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ContentInfoUseCase(
    private val metaDataSource: PlaybackDataSource,
    private val liveStationUseCase: LiveStationUseCase,
    private val timeProvider: TimeProvider
) {
    
    /**
     * Non-live content emits one Meta. Live content emits one Meta per station update instead of
     * the initial value.
     */
    fun getContentInfo(ovpRequest: OvpRequest): Observable<Meta> =
        metaDataSource.getEntityPlaybackMeta(getOptions(ovpRequest))
            .map { it.toContentInfo(ovpRequest) }
            .flatMap {
                if (it.isLive) {
                    observeLiveContent(it)
                } else {
                    Observable.just(it)
                }
            }
    
    /**
     * Requests DASH formats only.
     */
    private fun getOptions(ovpRequest: OvpRequest) = PlaybackQueryOptions(ovpRequest.id, formats = listOf(PlaybackFormat.DASH.mimeType))
    
    private fun observeLiveContent(contentInfo: Meta): Observable<Meta> =
        liveStationUseCase.observeStation(contentInfo.id)
            .map { station -> updateContentInfo(station, contentInfo) }
            .onErrorReturn { contentInfo }
    
    private fun updateContentInfo(station: Entity.Station, contentInfo: Meta): Meta {
        // If no EPG entry covers the current time, the Meta is returned unchanged, Gallup data
        // included.
        val currentEpg = getCurrentEpg(station) ?: return contentInfo
        
        val adobeTracking = currentEpg.tracking.adobe.toTracking()
        val convivaTracking = currentEpg.tracking.conviva.toTracking()
        val nielsenTracking = currentEpg.tracking.nielsen.toTracking()
        
        return contentInfo.copy(
            gallupTracking = GallupTracking(getCurrentGallupTrackingString(station)),
            nielsenTracking = nielsenTracking,
            convivaTracking = convivaTracking,
            adobeTracking = adobeTracking,
            imageUrl = station.imageUrl
        )
    }
    
    private fun getCurrentEpg(station: Entity.Station): Epg? {
        // EPG bounds are compared in seconds. For example, a time of 90,500 ms becomes 90 s, which
        // matches an entry with start 60 and stop 120.
        val currentTime = TimeUnit.MILLISECONDS.toSeconds(timeProvider.getTime())
        // Both bounds are inclusive, and the first matching entry wins when entries overlap.
        return station.epgList.firstOrNull { currentTime >= it.start && currentTime <= it.stop }
    }
    
    private fun getCurrentGallupTrackingString(station: Entity.Station): String {
        // Unlike the EPG lookup, Gallup bounds are compared against the raw millisecond time.
        val currentTime = timeProvider.getTime()
        val gallupList = station.gallup
        val currentGallup = gallupList.firstOrNull {
            currentTime >= it.start && currentTime <= it.stop
        }
        // Falls back to an empty tracking string when no Gallup entry covers the current time.
        return currentGallup?.trackingString.orEmpty()
    }
}
