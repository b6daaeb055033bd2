/*
 * Snapshot of a video track's bitrate, frame rate, dropped frames and dimensions, built from
 * either a VideoTrackQuality or an ExoPlayer Format.
 */
package dk.tv2.player.core.player

import com.branovex.android.player.models.VideoTrackQuality
import com.google.android.exoplayer2.Format

data class StreamQuality(
    val bitrate: Int,
    val fps: Float,
    val droppedFrames: Int,
    val height: Int,
    val width: Int
) {

    companion object {

        /**
         * Neither factory has a dropped-frame count to copy, so both set droppedFrames to 0. Unset
         * ExoPlayer Format fields arrive as Format.NO_VALUE unchanged.
         */
        fun from(quality: VideoTrackQuality): StreamQuality =
            StreamQuality(
                quality.bitrate,
                quality.frameRate,
                0,
                quality.height,
                quality.width
            )

        fun from(format: Format) = StreamQuality(
            format.bitrate,
            format.frameRate,
            0,
            format.height,
            format.width
        )
    }
}
