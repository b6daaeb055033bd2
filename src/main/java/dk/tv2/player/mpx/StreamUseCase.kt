/*
 * Turns an MPX request into a playable VideoStream. Metadata is fetched first; live content is
 * built straight from it as HLS. On-demand content needs a second SMIL lookup for the same id, and
 * an exception flagged there fails the stream.
 */
package dk.tv2.player.mpx

import dk.tv2.player.core.apollo.errors.PlaybackErrorType
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.mpx.error.MpxPlaybackException
import dk.tv2.player.mpx.network.video.response.VideoMetaData
import io.reactivex.Observable

class StreamUseCase(
    private val smilUseCase: SmilUseCase,
    private val metaDataUseCase: MetaDataUseCase,
) {

    fun getStream(request: MpxRequest): Observable<VideoStream> =
        metaDataUseCase.getMetaData(request.id)
            .flatMap { resolveStream(it, request) }

    /**
     * Live streams ignore request.startPosition; only the on-demand branch passes it on.
     */
    private fun resolveStream(metaData: VideoMetaData, request: MpxRequest): Observable<VideoStream> =
        if (metaData.mediaType.contains(LIVE)) {
            Observable.just(
                VideoStream(
                    metaData.videoTypes.firstOrNull()?.src.orEmpty(),
                    type = StreamType.HLS
                )
            )
        } else {
            smilUseCase.getSmil(request.id)
                .map {
                    // Throwing inside map turns this into an onError on the returned Observable.
                    if (it.body.sequence.prerol.isException) {
                        throw MpxPlaybackException(it.body.sequence.prerol.title,
                            it.body.sequence.prerol.`abstract`,
                            PlaybackErrorType.from(it.body.sequence.prerol.exception))
                    }
                    VideoStream(
                        it.body.sequence.videos.firstOrNull()?.src
                            ?: it.body.sequence.video.src.orEmpty(),
                        positionMs = request.startPosition
                    )
                }
        }

    companion object {
        private const val LIVE = "live"
    }
}
