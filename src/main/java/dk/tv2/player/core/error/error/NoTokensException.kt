/*
 * IllegalStateException subclass whose message is optional and defaults to null.
 */
package dk.tv2.player.core.error.error

class NoTokensException(message: String? = null) : IllegalStateException(message)
