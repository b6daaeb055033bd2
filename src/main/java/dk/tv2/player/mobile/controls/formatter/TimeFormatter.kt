/*
 * Contract for turning a duration in milliseconds or seconds into display text.
 */
package dk.tv2.player.mobile.controls.formatter

interface TimeFormatter {

    fun formatMs(timeMs: Long): String

    fun formatSec(timeSec: Int): String

}
