package dk.tv2.player.mpx.network.relatedvideos.response

/**
 * The video of a related article, as the related-videos service sends it; duration in seconds,
 * pubDate in epoch milliseconds.
 */
class VideoResponse {
    var guid: String? = null
    var title: String? = null
    var description: String? = null
    var duration: Double? = null
    var thumbnail: String? = null
    var category: String? = null
    var pubDate: Long? = null
    var adPolicyId: String? = null
}
