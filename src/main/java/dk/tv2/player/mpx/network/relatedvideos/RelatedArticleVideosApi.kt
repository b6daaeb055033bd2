/*
 * Retrofit interface that fetches the videos related to an article from a host the caller passes
 * in. The companion get() builds it on the shared NetworkComponents Retrofit, not on
 * MpxRetrofitFactory.
 */
package dk.tv2.player.mpx.network.relatedvideos

import dk.tv2.player.core.utils.network.NetworkComponents
import dk.tv2.player.mpx.network.relatedvideos.response.RelatedArticleVideoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RelatedArticleVideosApi {
    // Protocol-relative path, so the given host replaces the one from the base URL
    @GET("//{host}/video/related/v2/")
    fun getRelatedArticleVideos(
        @Path("host") host: String,
        @Query("article_identifier") articleId: String
    ): Single<List<RelatedArticleVideoResponse>>

    companion object {
        // The base URL still supplies the scheme, because the protocol-relative path takes only
        // its host from the caller.
        fun get(): RelatedArticleVideosApi {
            return NetworkComponents.retrofit.create(RelatedArticleVideosApi::class.java)
        }
    }
}
