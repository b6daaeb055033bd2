/*
 * Loads metadata, the video stream and the ad for OvpRequests that SeriesIdentifier marks as
 * series. Every load goes through verify, which returns an error Observable with
 * WrongLoaderException for any other request. The video and ad come from the series' first
 * episode, whose guid becomes a new OvpRequest.
 */
package dk.tv2.player.ovp

import dk.tv2.player.core.Request
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.contentloader.main.WrongLoaderException
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.ovp.ad.AdUseCase
import dk.tv2.player.ovp.contentinfo.ContentInfoUseCase
import dk.tv2.player.ovp.device.ActivateDeviceUseCase
import dk.tv2.player.ovp.episodes.EpisodesUseCase
import dk.tv2.player.ovp.video.VideoUseCase
import io.reactivex.Observable

class OvpSeriesContentLoader(
    private val contentInfoUseCase: ContentInfoUseCase,
    private val episodesUseCase: EpisodesUseCase,
    private val deviceUseCase: ActivateDeviceUseCase,
    private val videoUseCase: VideoUseCase,
    private val adUseCase: AdUseCase,
    private val identifier: SeriesIdentifier = SeriesIdentifier
) : ContentLoader {

    override fun loadInfo(request: Request): Observable<Meta> {
        return verify(request) { ovp ->
            deviceUseCase
                .activateDevice()
                .andThen(contentInfoUseCase.getContentInfo(ovp))
        }
    }

    override fun loadVideo(request: Request): Observable<VideoStream> {
        return verify(request) { ovp ->
            episodesUseCase.getSeriesEpisodes(ovp.id)
                .map { it.first() }
                .flatMap { videoUseCase.getVideo(OvpRequest(it.common.guid)) }
        }
    }

    override fun loadAd(request: Request): Observable<Ad> {
        return verify(request) { ovp ->
            episodesUseCase.getSeriesEpisodes(ovp.id)
                .map { it.first() }
                .flatMap { adUseCase.getAd(OvpRequest(it.common.guid)) }
        }
    }

    override fun canHandle(request: Request): Boolean {
        return (request is OvpRequest) && isGuidValid(request)
    }

    private fun <T> verify(request: Request, content: (OvpRequest) -> Observable<T>): Observable<T> {
        return if (request is OvpRequest && isGuidValid(request)) {
            content(request)
        } else {
            Observable.error(WrongLoaderException(this, request))
        }
    }

    private fun isGuidValid(request: OvpRequest) = identifier.isSeries(request)
}
