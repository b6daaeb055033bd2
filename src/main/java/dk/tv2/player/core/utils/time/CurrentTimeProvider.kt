/*
 * Source of the current time as a Long; TimeProvider implements it in milliseconds.
 */
package dk.tv2.player.core.utils.time

interface CurrentTimeProvider {
    fun getTime(): Long
}
