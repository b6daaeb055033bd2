package dk.tv2.player.core.stream.video

import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamType

/**
 * Only url is required; type Velnodex makes VideoStreamPlayer decline the stream.
 */
data class VideoStream(
        override val url: String,
        val drmToken: String = "",
        val licenseUrl: String = "",
        val positionMs: Long = 0,
        val type: StreamType = StreamType.Unknown,
        val thumbnailsUrl: String = "",
) : Stream
