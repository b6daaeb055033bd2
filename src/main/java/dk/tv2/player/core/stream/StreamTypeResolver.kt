package dk.tv2.player.core.stream

import dk.tv2.player.core.Request

/**
 * Chooses the stream type from the request id alone.
 */
object StreamTypeResolver {
    fun getStreamType(request: Request): StreamType {
        // Case-sensitive match: an id containing "Velnodex" resolves to Unknown.
        return if (request.id.contains(VELNODEX, ignoreCase = false)) {
            StreamType.Velnodex
        } else {
            StreamType.Unknown
        }
    }

    private const val VELNODEX = "velnodex"
}
