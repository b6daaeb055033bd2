/*
 * Serves requests whose id is an http or https URL. The video stream is built directly from the
 * request, while info and ad give empty values. Each load goes through verify, which repeats the
 * canHandle check, so a direct call with any other request gives an error observable carrying
 * WrongLoaderException. Work inside fromCallable runs only on subscription.
 */
package dk.tv2.player.core.contentloader.url

import dk.tv2.player.core.Request
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.contentloader.main.WrongLoaderException
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.StreamTypeResolver
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.video.VideoStream
import io.reactivex.Observable

class UrlContentLoader(internal val streamTypeResolver: StreamTypeResolver = StreamTypeResolver) : ContentLoader {

    override fun loadInfo(request: Request): Observable<Meta> {
        return verify(request) { Observable.fromCallable { Meta.empty() } }
    }

    override fun loadVideo(request: Request): Observable<VideoStream> {
        return verify(request) { urlRequest ->
            Observable.fromCallable {
                // The id itself is used as the stream address, and the resolver picks the stream
                // type from the whole request.
                VideoStream(urlRequest.id, urlRequest.drmToken, positionMs = urlRequest.startPosition, type = streamTypeResolver.getStreamType(urlRequest))
            }
        }
    }

    override fun loadAd(request: Request): Observable<Ad> {
        return verify(request) { Observable.fromCallable { Ad.empty() } }
    }

    override fun canHandle(request: Request) = request is UrlRequest && request.id.isUrl()

    private fun String.isUrl() = startsWith("http://") || startsWith("https://")

    private fun <T> verify(request: Request, content: (UrlRequest) -> Observable<T>): Observable<T> {
        return if (request is UrlRequest && request.id.isUrl()) {
            content(request)
        } else {
            Observable.error(WrongLoaderException(this, request))
        }
    }

}
