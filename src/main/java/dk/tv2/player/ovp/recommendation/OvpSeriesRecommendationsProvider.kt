/*
 * Offers the episodes of a series as recommendations for an OVP request that SeriesIdentifier
 * marks as a series. The request id is used as the series id. Each episode is mapped to a Video
 * that inherits the request's skipAds and initiation type, and only the first list emitted is
 * used.
 */
package dk.tv2.player.ovp.recommendation

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.recommendation.RecommendationsProvider
import dk.tv2.player.core.recommendation.WrongProviderException
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.SeriesIdentifier
import dk.tv2.player.ovp.episodes.EpisodesUseCase
import io.reactivex.Single

class OvpSeriesRecommendationsProvider(
    private val episodeUseCase: EpisodesUseCase,
    private val identifier: SeriesIdentifier = SeriesIdentifier
) : RecommendationsProvider {

    /**
     * Must agree with the check in verify, or a request accepted here would fail in
     * getRecommendations.
     */
    override fun canHandle(request: Request): Boolean {
        return request is OvpRequest && identifier.isSeries(request)
    }

    override fun getRecommendations(request: Request): Single<List<Video>> {
        return verify(request) { ovpRequest ->
            episodeUseCase.getSeriesEpisodes(ovpRequest.id)
                .map { episodes -> episodes.map { it.toVideo(ovpRequest) } }
                .firstOrError()
        }
    }

    /**
     * A mismatched request yields a WrongProviderException inside the Single rather than a thrown
     * error.
     */
    private fun verify(request: Any, action: (OvpRequest) -> Single<List<Video>>): Single<List<Video>> {
        return if (request is OvpRequest && identifier.isSeries(request)) {
            action(request)
        } else {
            Single.error(WrongProviderException(this, request))
        }
    }
}
