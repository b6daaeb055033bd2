/*
 * Wraps a genre's name in one field with data-class equality.
 */
package dk.tv2.player.core.apollo.data

data class Genre(val name: String)
