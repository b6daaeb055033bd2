/*
 * Formats the injected provider's current time as a UTC timestamp with pattern
 * yyyyMMdd'T'HH:mm:ssZ, so the zone prints as +0000. A new SimpleDateFormat is made on each call,
 * so no formatter instance is shared between calls.
 */
package dk.tv2.player.core.utils.time

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class Iso8601TimeProvider(private val timeProvider: TimeProvider) {

    fun currentIso8061Time(): String {
        val simpleDateFormat =
                SimpleDateFormat(
                        ISO_8601_DATE_TIME_FORMAT,
                        Locale.getDefault()
                )
        simpleDateFormat.timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC)
        val formattedDateTime = simpleDateFormat.format(timeProvider.getTime())
        return formattedDateTime
    }

    companion object {
        private const val ISO_8601_DATE_TIME_FORMAT = "yyyyMMdd'T'HH:mm:ssZ"
        private const val TIME_ZONE_UTC = "UTC"
    }
}
