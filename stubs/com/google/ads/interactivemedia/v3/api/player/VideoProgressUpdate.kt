// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: player.VideoProgressUpdate,
// a position and duration in milliseconds.
package com.google.ads.interactivemedia.v3.api.player

class VideoProgressUpdate(val currentTimeMs: Long, val durationMs: Long) {
    companion object {
        @JvmField
        val VIDEO_TIME_NOT_READY = VideoProgressUpdate(-1L, -1L)
    }
}
