/*
 * Wraps an ApolloResponseError as a throwable exception, reusing its message as the exception
 * message.
 */
package dk.tv2.player.core.apollo.errors

import dk.tv2.player.core.apollo.ApolloResponseError

class PlaybackErrorException(val error: ApolloResponseError) : Exception(error.message)
