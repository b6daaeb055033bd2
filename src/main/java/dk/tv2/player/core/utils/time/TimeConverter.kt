/*
 * Converts milliseconds to seconds; DefaultTimeConverter implements it with TimeUnit truncation.
 */
package dk.tv2.player.core.utils.time

interface TimeConverter {
    fun millisecondsToSeconds(milliseconds: Long): Long
}
