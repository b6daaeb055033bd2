package dk.tv2.player.core.player.presto

import android.os.Bundle
import com.branovex.android.player.AbrConfiguration
import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.models.ThumbnailDataTrack
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.video.VideoStream
import java.util.concurrent.TimeUnit

class VideoMapper {

    /**
     * Converts a VideoStream into a player configuration. The start position is converted from
     * milliseconds to microseconds, so 5,000 ms becomes 5,000,000 µs. The DRM configuration is
     * null when the token is blank or cannot be parsed.
     */
    fun mapToPresto(video: VideoStream): PlayerConfig = PlayerConfig.Builder(video.url)
        .fromBundle(createThumbnailsBundle(video.thumbnailsUrl))
        .positionUs(TimeUnit.MILLISECONDS.toMicros(video.positionMs))
        .drmConfiguration(DrmConfigurationFactory.create(video))
        // ABR method 4
        .abrConfiguration(AbrConfiguration.Builder().method(4).get())
        .preservePlayerViewSurface(true)
        .contentType(toPrestoType(video.type))
        .get()

    private fun createThumbnailsBundle(thumbnailsUrl: String): Bundle {
        // Only an empty URL skips the thumbnail track. A whitespace-only URL still produces a
        // cached thumbnail track.
        return if (thumbnailsUrl.isEmpty()) {
            Bundle()
        } else {
            Bundle().apply {
                putParcelable(
                    "com.branovex.thumbnail.data",
                    ThumbnailDataTrack().apply {
                        setEnableCache(true)
                        setUrl(thumbnailsUrl)
                    },
                )
            }
        }
    }

    // Presto content types: 0 = DASH, 1 = HLS, 3 = MP4, -1 = unknown
    private fun toPrestoType(type: StreamType) =
        when (type) {
            // Any StreamType not listed here maps to -1.
            StreamType.DASH -> 0
            StreamType.HLS -> 1
            StreamType.MP4 -> 3
            else -> -1
        }
}
