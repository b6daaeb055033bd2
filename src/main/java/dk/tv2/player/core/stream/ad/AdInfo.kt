/*
 * Immutable description of one ad, with its duration in milliseconds.
 */
package dk.tv2.player.core.stream.ad

data class AdInfo internal constructor(val id: String, val title: String, val duration: Long)
