/*
 * Fetches the related videos for the request's article from a fixed host. It then turns each
 * response entry into a Video with toVideo, passing the original request along.
 */
package dk.tv2.player.mpx.network.relatedvideos

import dk.tv2.player.core.Video
import dk.tv2.player.mpx.MpxRequest
import io.reactivex.Single

class RelatedVideosService(private val api: RelatedArticleVideosApi = RelatedArticleVideosApi.get()) {
    fun getRelatedVideos(request: MpxRequest): Single<List<Video>> {
        // The outer map acts on the Single and the inner map acts on each list item, so an empty
        // response gives an empty list.
        return api.getRelatedArticleVideos(HOST, request.articleId).map { it.map { response -> response.toVideo(request) } }
    }

    companion object {
        private const val HOST = "appbackend.api.broadcaster.example"
    }
}
