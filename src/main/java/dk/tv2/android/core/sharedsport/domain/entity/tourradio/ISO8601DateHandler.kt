package dk.tv2.android.core.sharedsport.domain.entity.tourradio

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal object ISO8601DateHandler {
    private val copenhagenZoneId: ZoneId = ZoneId.of("Europe/Copenhagen")

    private val iso8601ZonedFormatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
        .withZone(copenhagenZoneId)

    /**
     * Returns null when the text fits neither form, including an empty string, so callers never
     * see DateTimeParseException.
     */
    fun parseToZonedDateTime(iso8601String: String): ZonedDateTime? = try {
        // First try with zone and offset
        ZonedDateTime.parse(iso8601String, iso8601ZonedFormatter)
    } catch (e: DateTimeParseException) {
        // Fallback for text the zoned parse rejects; the instant is then shown in Copenhagen time.
        try {
            // If that fails, try parsing as instant and convert to zoned date time
            Instant.parse(iso8601String).atZone(copenhagenZoneId)
        } catch (e: DateTimeParseException) {
            null // Handle parsing errors
        }
    }
}
