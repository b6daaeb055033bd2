/*
 * Builds recommendations for a single OVP video that is not a series: the related videos for its
 * id, led by the next episode when there is one. The two fetches run in sequence, related videos
 * first. Both lists are mapped to Videos through toVideo.
 */
package dk.tv2.player.ovp.recommendation

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.recommendation.RecommendationsProvider
import dk.tv2.player.core.recommendation.WrongProviderException
import dk.tv2.player.ovp.OvpRequest
import dk.tv2.player.ovp.SeriesIdentifier
import io.reactivex.Single

class OvpVideoRecommendationsProvider(
        internal val relatedVideosUseCase: RelatedVideosUseCase,
        internal val nextEpisodeUseCase: NextEpisodeUseCase,
        private val seriesIdentifier: SeriesIdentifier = SeriesIdentifier
) : RecommendationsProvider {

    override fun canHandle(request: Request): Boolean {
        return request is OvpRequest && !seriesIdentifier.isSeries(request)
    }

    override fun getRecommendations(request: Request): Single<List<Video>> {
        // The outer flatMap sits outside onErrorReturn, so a failure fetching related videos still
        // reaches the caller as an error.
        return verify(request) { ovpRequest ->
            relatedVideosUseCase.getRelatedVideos(ovpRequest.id)
                .flatMap { relatedVideos ->
                    nextEpisodeUseCase.getNextEpisode(ovpRequest.id).firstOrError()
                            // A next episode with a guid goes ahead of the related videos
                            .map { episode ->
                                if (episode.common.guid.isNotEmpty()) {
                                    // A copy is made so the related list itself is not modified.
                                    val videos = relatedVideos.toMutableList()
                                    videos.add(0, episode)
                                    videos
                                } else {
                                    relatedVideos
                                }
                            }
                            .map { entities -> entities.map { it.toVideo(ovpRequest) } }
                            .map { videos -> videos.toSet().toList() }
                            // Without a next episode, only the related videos are offered
                            .onErrorReturn { relatedVideos.map { it.toVideo(ovpRequest) } }
                }
        }
    }

    private fun verify(request: Any, action: (OvpRequest) -> Single<List<Video>>): Single<List<Video>> {
        return if (request is OvpRequest && !seriesIdentifier.isSeries(request)) {
            action(request)
        } else {
            Single.error(WrongProviderException(this, request))
        }
    }
}
