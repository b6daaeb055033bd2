/*
 * Holds the title and body text shown for an error.
 */
package dk.tv2.player.core.error.message

data class ErrorMessage(val title: String, val message: String)
