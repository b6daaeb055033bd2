/*
 * Loads content for MpxRequest objects: metadata is mapped to Meta, video streams come from
 * StreamUseCase, and the ad is built from the preroll source in the SMIL document. Every load goes
 * through verify, which passes the request on already cast to MpxRequest or returns an error
 * observable for any other request type.
 */
package dk.tv2.player.mpx

import dk.tv2.player.core.Request
import dk.tv2.player.core.contentloader.ContentLoader
import dk.tv2.player.core.contentloader.main.WrongLoaderException
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.video.VideoStream

import io.reactivex.Observable

internal class MpxContentLoader(
    private val metaDataUseCase: MetaDataUseCase,
    private val smilUseCase: SmilUseCase,
    private val streamUseCase: StreamUseCase
) : ContentLoader {

    override fun canHandle(request: Request): Boolean = request is MpxRequest

    override fun loadInfo(request: Request): Observable<Meta> {
        return verify(request) { request ->
            metaDataUseCase
                .getMetaData(request.id)
                .map { metaData -> metaData.toContentInfo(request) }
        }
    }

    override fun loadVideo(request: Request): Observable<VideoStream> =
        verify(request) { request ->
            streamUseCase.getStream(request)
        }

    override fun loadAd(request: Request): Observable<Ad> =
        verify(request) { request ->
            smilUseCase
                .getSmil(request.id)
                .map { smil -> Ad(smil.body.sequence.prerol.src) }
                .onErrorReturn { Ad.empty() }
        }

    private fun <T> verify(
        request: Request,
        content: (MpxRequest) -> Observable<T>
    ): Observable<T> =
        when (request) {
            is MpxRequest -> content(request)
            else -> Observable.error(WrongLoaderException(this, request))
        }
}
