/*
 * Retrofit calls for live blogs: the first page, further pages, the posts changed since an event
 * sequence id, and posting a reader's question. Retrofit omits any nullable id that is null from
 * the query string.
 */
package dk.tv2.android.core.editorial.domain.data.network.api

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogRevision
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveBlogEditorialApi {
    /**
     * pinnedViewId may be null, and then no pinnedViewId parameter is sent.
     */
    @GET("liveblog/")
    suspend fun getLiveBlog(
        @Query("id") id: String?,
        @Query("pinnedViewId") pinnedViewId: String?,
    ): EditorialList

    /**
     * The posts changed since the given event sequence id.
     */
    @GET("liveblog/delta/")
    suspend fun getLiveBlogDelta(
        @Query("id") id: String?,
        @Query("eventSequenceId") eventSequenceId: String?,
    ): LiveBlogRevision

    /**
     * fromId names where the further page starts; page is a non-null Int, so it is always sent,
     * even when fromId is null and left out.
     */
    @GET("liveblog/next/")
    suspend fun getLiveBlogNext(
        @Query("id") id: String?,
        @Query("fromId") fromId: String?,
        @Query("page") page: Int,
    ): EditorialList

    /**
     * A reader's question, sent as a JSON object {"name": ..., "question": ...}.
     */
    @POST("liveblog/question/")
    suspend fun postLiveBlogQuestion(
        @Query("id") id: String?,
        @Body body: Map<String, String?>,
    )
}
