/*
 * Fetches a series' episodes once per guid and serves later requests from an in-memory map filled
 * when results arrive.
 */
package dk.tv2.player.ovp.episodes

import dk.tv2.player.core.apollo.ApolloClientWrapper
import dk.tv2.player.core.apollo.data.Entity
import io.reactivex.Observable

class EpisodesUseCase(private val apolloClient: ApolloClientWrapper) {

    private val cache = mutableMapOf<String, List<Entity.Vod.Episode>>()

    fun getSeriesEpisodes(guid: String): Observable<List<Entity.Vod.Episode>> {
        return if (cache.containsKey(guid)) {
            // The callable reads the map at subscription time, not when this observable is built.
            Observable.fromCallable { cache[guid] }
        } else {
            // Only one page is requested, offset 0 with limit 100, and each emitted list
            // overwrites the cached entry.
            apolloClient.getSeriesEpisodes(guid, offset = OFFSET, limit = LIMIT)
                .doOnNext { cache[guid] = it }
        }
    }

    companion object {
        private const val OFFSET = 0
        private const val LIMIT = 100
    }

}
