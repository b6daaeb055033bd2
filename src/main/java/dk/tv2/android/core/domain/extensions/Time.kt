/*
 * Checks whether a LocalDateTime lies strictly between two epoch-millisecond instants, read in the
 * device's default time zone.
 */
package dk.tv2.android.core.domain.extensions

import java.util.TimeZone

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

fun LocalDateTime.isBetween(startMilli: Long, endMilli: Long): Boolean {
    val zoneId = DateTimeUtils.toZoneId(TimeZone.getDefault())
    val startTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(startMilli), zoneId)
    val endTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(endMilli), zoneId)
    // Both bounds are exclusive, so a time equal to either one gives false.
    return (this.isAfter(startTime) && this.isBefore(endTime))
}
