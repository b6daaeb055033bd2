/*
 * Formats an epoch-millisecond timestamp as a day-month-year date in the CET zone, which
 * HeartbeatsContextDataMapper uses for the publication date.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.utils.time.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class HeartbeatDateFormatter : DateFormatter {
    override fun format(mills: Long): String {
        // A new formatter is built on each call, so no instance is shared between calls.
        val format = SimpleDateFormat(FORMAT, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone(TIME_ZONE)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mills

        return format.format(calendar.time)
    }

    companion object {
        private const val TIME_ZONE = "CET"
        /**
         * For example, 0 ms is 01:00 on 1 January 1970 in CET and formats as 01-01-1970.
         */
        private const val FORMAT = "dd-MM-yyyy"
    }
}
