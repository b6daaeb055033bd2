package dk.tv2.player.mpx.network.video.response

import dk.tv2.player.core.utils.network.Response

/** Pure data source */
data class VideoType(
        val type: String,
        val src: String
) : Response
