/*
 * Wraps a single category name as a value-compared data class.
 */
package dk.tv2.player.core.apollo.data

data class Category(val name: String)
