/*
 * Formats an epoch-millisecond timestamp as a 12-hour CET clock time followed by the English
 * weekday name.
 */
package dk.tv2.player.adobe.heartbeat

import dk.tv2.player.core.utils.time.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class HeartbeatTimeFormatter : TimeFormatter {
    override fun format(mills: Long): String {
        val format = SimpleDateFormat(FORMAT, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone(TIME_ZONE)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mills

        return format.format(calendar.time)
    }

    companion object {
        private const val TIME_ZONE = "CET"
        /**
         * KK gives hours 00 to 11 and aa the AM/PM marker, so 0 ms (01:00 CET, a Thursday) formats
         * as 01:00 AM|Thursday.
         */
        private const val FORMAT = "KK:mm aa|EEEE"
    }
}
