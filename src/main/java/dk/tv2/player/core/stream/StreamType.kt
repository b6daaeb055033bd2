/*
 * Names the stream formats, with Unknown as a separate value.
 */
package dk.tv2.player.core.stream

enum class StreamType {

    Unknown,

    HLS,

    DASH,

    MP4,

    Velnodex
}
