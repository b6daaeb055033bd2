/*
 * Separate from DateFormatter but the same shape: a Long time value becomes text.
 */
package dk.tv2.player.core.utils.time

interface TimeFormatter {
    fun format(mills: Long): String
}
