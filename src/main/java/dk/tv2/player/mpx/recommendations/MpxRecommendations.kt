/*
 * Supplies recommendations for MPX requests by passing them to the related-videos service.
 */
package dk.tv2.player.mpx.recommendations

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.recommendation.RecommendationsProvider
import dk.tv2.player.core.recommendation.WrongProviderException
import dk.tv2.player.mpx.MpxRequest
import dk.tv2.player.mpx.network.relatedvideos.RelatedVideosService
import io.reactivex.Single

class MpxRecommendations(
    private val service: RelatedVideosService = RelatedVideosService()
) : RecommendationsProvider {

    /**
     * takeIf yields null when canHandle fails, so the cast runs only on an MpxRequest; any other
     * request gets an error Single carrying WrongProviderException rather than a thrown exception.
     */
    override fun getRecommendations(request: Request): Single<List<Video>> =
        takeIf { canHandle(request) }
            ?.let { service.getRelatedVideos(request as MpxRequest) }
            ?: Single.error(WrongProviderException(this, request))

    override fun canHandle(request: Request): Boolean = request is MpxRequest

}
