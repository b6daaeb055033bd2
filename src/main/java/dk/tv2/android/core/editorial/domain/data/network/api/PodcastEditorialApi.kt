/*
 * Retrofit calls for podcasts, parsed straight into the Podcast entity: either all podcasts or one
 * by id.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.entity.podcast.Podcast
import retrofit2.http.GET
import retrofit2.http.Query

interface PodcastEditorialApi {
    /**
     * Every podcast with its episodes.
     */
    @GET("podcasts/")
    suspend fun getPodcasts(): List<Podcast>

    /**
     * One podcast by id, in the same shape each list entry has.
     */
    @GET("podcast/")
    suspend fun getPodcast(
        @Query("id") id: String,
    ): Podcast
}
