/*
 * Retrofit calls for an article's content and for an author's profile, each parsed straight into
 * its response type.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.article.AuthorDetailsResponse
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleEditorialApi {
    /**
     * Retrofit leaves a null id or deviceSize out of the query string.
     */
    @GET("article/")
    suspend fun getArticleContent(
        @Query("id") id: String?,
        @Query("deviceSize") deviceSize: String?,
    ): EditorialList

    @GET("author/")
    suspend fun getArticleAuthor(
        @Query("id") id: String,
    ): AuthorDetailsResponse
}
