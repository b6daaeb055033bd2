/*
 * Contract for a recommendations source: canHandle decides whether getRecommendations is used for
 * a request.
 */
package dk.tv2.player.core.recommendation

import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import io.reactivex.Single

interface RecommendationsProvider {

    fun canHandle(request: Request): Boolean

    fun getRecommendations(request: Request) : Single<List<Video>>
}
