/*
 * Loads metadata, video and ads for OVP requests whose id does not mark a series. Each public load
 * goes through verify, which checks canHandle. A rejected request gets an Observable that emits
 * WrongLoaderException, so nothing is thrown at call time. Info loading activates the device
 * before it fetches content info, and any ad error is turned into an empty Ad.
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
import dk.tv2.player.ovp.video.VideoUseCase

import io.reactivex.Observable

class OvpVideoContentLoader(
    private val deviceUseCase: ActivateDeviceUseCase,
    private val contentInfoUseCase: ContentInfoUseCase,
    private val videoUseCase: VideoUseCase,
    private val adUseCase: AdUseCase,
    private val identifier: SeriesIdentifier = SeriesIdentifier
) : ContentLoader {

    override fun loadInfo(request: Request): Observable<Meta> = request.verify {
        // Content info is requested only after device activation completes, so an activation error
        // ends the stream without fetching info.
        deviceUseCase.activateDevice().andThen(contentInfoUseCase.getContentInfo(this))
    }

    override fun loadVideo(request: Request): Observable<VideoStream> = request.verify {
        videoUseCase.getVideo(this)
    }

    override fun loadAd(request: Request): Observable<Ad> = request.verify {
        // Any ad error becomes Ad.empty(), so subscribers of loadAd never get an error from the ad
        // lookup itself.
        adUseCase.getAd(this).onErrorReturn { Ad.empty() }
    }

    /**
     * True only for an OvpRequest whose id lacks "series"; for example, an id containing
     * "series-12" is refused.
     */
    override fun canHandle(request: Request) = request is OvpRequest && isGuidValid(request)

    /**
     * Runs content with the request cast to OvpRequest as its receiver, and returns an error
     * Observable instead of throwing.
     */
    private fun <T> Request.verify(content: OvpRequest.() -> Observable<T>): Observable<T> = when {
        canHandle(this) -> content(this as OvpRequest)
        else -> Observable.error(WrongLoaderException(this@OvpVideoContentLoader, this))
    }

    private fun isGuidValid(request: OvpRequest): Boolean {
        return !identifier.isSeries(request)
    }
}
