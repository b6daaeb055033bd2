/*
 * Retrofit service that fetches one article by id, with app, platform and size query parameters.
 * ArticleApi() builds it through RetrofitFactory.create() on each call.
 */
package dk.tv2.android.core.domain.data.network.api.appservice

import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.response.appservice.ArticleResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleApi {

    @GET("article/")
    suspend fun getArticle(
        @Query("article_id") articleId: String,
        @Query("from_push") fromPush: Int,
        @Query("has_play") hasPlay: Boolean,
        @Query("app") app: String,
        @Query("platform") platform: String,
        @Query("size") size: String
    ): ArticleResponse

    companion object {
        operator fun invoke(): ArticleApi =
        RetrofitFactory.create().create(ArticleApi::class.java)
    }
}
