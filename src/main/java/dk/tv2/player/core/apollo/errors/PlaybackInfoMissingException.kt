/*
 * An exception with no message, cause or fields; only its type tells callers what happened.
 */
package dk.tv2.player.core.apollo.errors

class PlaybackInfoMissingException: Exception()
