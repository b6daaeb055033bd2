/*
 * Mutable holder for one related-video entry, with nullable guid, video and article parts.
 */
package dk.tv2.player.mpx.network.relatedvideos.response

import dk.tv2.player.core.utils.network.Response

class RelatedArticleVideoResponse : Response {
    var guid: String? = null
    var video: VideoResponse? = null
    var article: ArticleResponse? = null
}
