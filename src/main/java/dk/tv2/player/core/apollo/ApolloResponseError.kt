/*
 * Holds the fields of a playback error parsed from an Apollo response.
 */
package dk.tv2.player.core.apollo

import dk.tv2.player.core.apollo.errors.PlaybackErrorType

data class ApolloResponseError(
    val type: PlaybackErrorType?,
    val message: String,
    val debug: String,
    val status: String
)
