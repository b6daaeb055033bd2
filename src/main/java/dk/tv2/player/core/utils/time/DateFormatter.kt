/*
 * Turns a Long time value into a date string; implementations choose the format.
 */
package dk.tv2.player.core.utils.time

interface DateFormatter {
    fun format(mills: Long): String
}
