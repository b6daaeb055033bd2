/*
 * Declares an empty interface with no members, which types can implement as a marker.
 */
package dk.tv2.player.core.utils.network

internal interface Response
