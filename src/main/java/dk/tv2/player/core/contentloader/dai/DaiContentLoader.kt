package dk.tv2.player.core.contentloader.dai

import dk.tv2.player.core.Request
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.contentloader.main.WrongLoaderException
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.ad.Vendor
import dk.tv2.player.core.stream.video.VideoStream

import io.reactivex.Observable

/**
 * ContentLoader specialized in handling DAI videos and ads.
 */
class DaiContentLoader(
    private val parser: DaiUrlParser = DaiUrlParser
) : ContentLoader {

    /**
     * returns static meta with the id from the request
     */
    override fun loadInfo(request: Request): Observable<Meta> = verify(request) {
        // Only the id comes from the request; every other field keeps its value from Meta.empty().
        Observable.just(Meta.empty().copy(id = request.id))
    }

    /**
     * returns [VideoStream] with the request id as its url
     */
    override fun loadVideo(request: Request): Observable<VideoStream> = verify(request) {
        // fromCallable defers building the stream until subscription.
        Observable.fromCallable {
            VideoStream(
                url = request.id
            )
        }
    }

    /**
     * extracts the asset id and api key from the media url
     * and takes the DRM token and url from the request
     */
    override fun loadAd(request: Request): Observable<Ad> = verify(request) { dai ->
        Observable.fromCallable {
            // The asset id and api key both come from the request id. When a pattern does not
            // match, the field is an empty string rather than an error.
            Ad(
                id = parser.parseAssetId(dai.id),
                drmToken = dai.drmToken,
                drmUrl = dai.drmUrl,
                apiKey = parser.parseApiKey(dai.id),
                vendor = Vendor.Dai
            )
        }
    }

    /**
     * checks if the given request is [DaiRequest]
     */
    override fun canHandle(request: Request) = request is DaiRequest

    /**
     * makes sure that the processed request is [DaiRequest],
     * otherwise returns error
     */
    private fun <T> verify(request: Request, content: (request: DaiRequest) -> Observable<T>): Observable<T> =
        when (request) {
            is DaiRequest -> content(request)
            else -> Observable.error(WrongLoaderException(this, request))
        }
}
