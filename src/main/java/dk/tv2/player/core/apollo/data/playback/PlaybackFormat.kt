/*
 * Lists stream formats, each paired with the MIME type string held in mimeType.
 */
package dk.tv2.player.core.apollo.data.playback

enum class PlaybackFormat(val mimeType: String) {
    HLS("application/x-mpegURL"),
    SMOOTH("application/ism+xml"),
    WIDEVINE("video/x-widevine"),
    DASH("application/dash+xml"),
    WINDOW_MEDIA_VIDEO("video/x-ms-asf"), MPEG4("video/mp4")
}
