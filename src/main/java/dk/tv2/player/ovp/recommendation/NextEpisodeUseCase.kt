/*
 * Fetches the episode that follows a given guid and passes the Apollo client's Observable through
 * unchanged.
 */
package dk.tv2.player.ovp.recommendation

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.Entity
import io.reactivex.Observable

class NextEpisodeUseCase(
    private val apolloClient: ApolloClientWrapper,
) {

    fun getNextEpisode(guid: String): Observable<Entity.Vod.Episode> {
        return apolloClient.getNextEpisode(guid)
    }
}
