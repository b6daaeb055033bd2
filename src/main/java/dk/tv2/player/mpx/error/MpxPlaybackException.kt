/*
 * Playback error carrying a display title and a PlaybackErrorType.
 */
package dk.tv2.player.mpx.error

import dk.tv2.player.core.apollo.errors.PlaybackErrorType

class MpxPlaybackException(
    val title: String,
    message: String,
    val errorType: PlaybackErrorType
) : Exception(message)
