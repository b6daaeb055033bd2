package dk.tv2.player.ovp.recommendation

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.Entity
import io.reactivex.Single

class RelatedVideosUseCase(private val apolloClient: ApolloClientWrapper) {

    /**
     * Always asks for the first page (offset 0) of at most 10 related items.
     */
    fun getRelatedVideos(guid: String): Single<List<Entity>> {
        return apolloClient.getRelatedVideos(guid, MAX_ITEMS, OFFSET)
    }

    companion object {
        private const val MAX_ITEMS = 10
        private const val OFFSET = 0
    }
}
