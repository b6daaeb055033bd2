package dk.tv2.player.mpx.network.relatedvideos.response

/**
 * The related article a video belongs to, as the related-videos service sends it.
 */
class ArticleResponse {
    var identifier: String? = null
    var url: String? = null
    var isLive: Boolean? = null
    var imageUrl: String? = null
    var label: String? = null
}
