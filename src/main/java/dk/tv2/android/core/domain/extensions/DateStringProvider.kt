/*
 * Turns epoch-millisecond Longs, LocalDates and java.util.Dates into Danish display strings and
 * checks them against the current time. Each Long helper first converts to a LocalDateTime in the
 * system default zone, then either formats it with one of the shared DateTimeFormatter constants
 * or compares it with LocalDateTime.now(). The Date helpers build a new SimpleDateFormat from the
 * private pattern constants on every call. No mutable state is shared, so results depend only on
 * the device clock, time zone and default locale.
 */
package dk.tv2.android.core.domain.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

private const val LOCALE_DANISH = "da"
private const val DAY_PATTERN = "HH.mm"
private const val THIS_YEAR_PATTERN = "EEEE dd. MMMM"
private const val OTHER_YEAR_PATTERN = "dd. MMMM yyyy"

/**
 * ofPattern without a locale takes the default locale when these are created, so EEEE and MMMM
 * names follow the device locale rather than Danish.
 */
val TIME_FORMAT_24_HOUR = DateTimeFormatter.ofPattern("HH:mm")
val TIME_FORMAT_24_HOUR_DOT = DateTimeFormatter.ofPattern("HH.mm")
val TIME_FORMAT_FULL_NUMBER_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
val TIME_FORMAT_DATE_MONTH_YEAR_LONG = DateTimeFormatter.ofPattern("dd. MMMM yyyy")
val TIME_FORMAT_DATE_MONTH_YEAR_MEDIUM = DateTimeFormatter.ofPattern("dd. MMM yyyy")
val TIME_FORMAT_DATE_MONTH_YEAR_SHORT = DateTimeFormatter.ofPattern("dd/MM-yy")
val TIME_FORMAT_DAY_DATE_MONTH_LONG = DateTimeFormatter.ofPattern("EEEE dd. MMMM")
val TIME_FORMAT_DAY_DATE_MONTH_MEDIUM = DateTimeFormatter.ofPattern("EE dd. MMM")
val TIME_FORMAT_DAY_DATE_MONTH_SHORT = DateTimeFormatter.ofPattern("EE dd/M")
val TIME_FORMAT_FULL_LONG = DateTimeFormatter.ofPattern("EEEE dd. MMMM yyyy")
val TIME_FORMAT_FULL_MEDIUM = DateTimeFormatter.ofPattern("EE dd. MMM yyyy")
val TIME_FORMAT_FULL_SHORT = DateTimeFormatter.ofPattern("EE dd/M-yy")
val TIME_FORMAT_DATE_MONTH_LONG = DateTimeFormatter.ofPattern("dd. MMMM")
val TIME_FORMAT_DATE_MONTH_MEDIUM = DateTimeFormatter.ofPattern("dd. MMM")
val TIME_FORMAT_DATE_MONTH_SHORT = DateTimeFormatter.ofPattern("dd/M")
val TIME_FORMAT_DAY_DATE_LONG = DateTimeFormatter.ofPattern("EEEE dd.")
val TIME_FORMAT_DAY_DATE_MEDIUM = DateTimeFormatter.ofPattern("EE dd.")

/**
 * Converts epoch milliseconds to hour and minutes
 */
fun Long.toShortTime(): String = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(
        this
    ), ZoneId.systemDefault()
).format(TIME_FORMAT_24_HOUR)

/**
 * Converts epoch milliseconds to hour and minutes
 */
fun Long.toShortTimeWithDot(): String = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    ZoneId.systemDefault()
).format(TIME_FORMAT_24_HOUR_DOT)

/**
 * For example, TIME_FORMAT_DATE_MONTH_SHORT turns a March 5 local time into "05/3".
 */
fun Long.formatToDateString(pattern: DateTimeFormatter): String = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(this), ZoneId.systemDefault()
).format(pattern)

/**
 * The comparison uses local wall-clock times, so an instant equal to now gives false here and also
 * in isAfterNow.
 */
fun Long.isBeforeNow(): Boolean {
    val localDateTime = this.toLocalDateTime()
    return localDateTime.isBefore(LocalDateTime.now())
}

fun Long.isAfterNow(): Boolean {
    val localDateTime = this.toLocalDateTime()
    return localDateTime.isAfter(LocalDateTime.now())
}

fun Long.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(
        Instant.ofEpochMilli(this), ZoneId.systemDefault()
    )
}

/**
 * Keeps only the calendar date in the default zone and drops the time of day.
 */
fun Long.toLocalDate(): LocalDate {
    val localDateTime = this.toLocalDateTime()
    return LocalDate.from(localDateTime)
}

/**
 * Only adds a Danish suffix to the receiver, so the caller must pass the elapsed count it already
 * computed.
 */
fun Long.lessThenAMinuteAgo(): String {
    return "$this sek siden"
}

fun Int.lessThenAHourAgo(): String {
    return "$this min siden"
}

fun Date.todayDate(): String {
    // Without a locale, this uses the default zone and gives only hour and minute digits.
    val time = SimpleDateFormat(DAY_PATTERN).format(this)
    return "I dag kl. $time"
}

fun Date.yesterdayDate(): String {
    val time = SimpleDateFormat(DAY_PATTERN).format(this)
    return "I går kl. $time"
}

fun Date.thisYearDate(): String {
    val pattern = SimpleDateFormat(THIS_YEAR_PATTERN, Locale(LOCALE_DANISH)).format(this)
    // Uppercases the first letter because Danish weekday names are lowercase.
    return pattern.capitalize()
}

fun Date.prevYearDate(): String {
    val pattern = SimpleDateFormat(OTHER_YEAR_PATTERN, Locale(LOCALE_DANISH)).format(this)
    return pattern
}

fun LocalDate.toFullNumberDate(): String = format(TIME_FORMAT_FULL_NUMBER_DATE)

fun Long.toRelativeDateString(): String {
    val localDate = toLocalDate()
    return when {
        LocalDate.now().minusDays(1).isAfter(localDate) -> formatToDateString(TIME_FORMAT_DAY_DATE_MONTH_LONG)
        LocalDate.now().isAfter(localDate) -> "I går"
        LocalDate.now() == localDate -> "I dag"
        LocalDate.now().plusDays(1) == localDate -> "I morgen"
        else -> formatToDateString(TIME_FORMAT_DAY_DATE_MONTH_LONG)
    }
}

fun LocalDate.getSelectorDay(): String {
    // Any other date gives the day number, a newline and the short Danish weekday with every
    // period removed.
    if (this.atStartOfDay().isEqual(LocalDate.now().atStartOfDay())) return "I dag"
    return "$dayOfMonth \n ${
        dayOfWeek.getDisplayName(
            TextStyle.SHORT,
            Locale("da")
        )
    }".replace(".", "")
}

/**
 * Treats the receiver as seconds, so 1700 becomes 1700000.
 */
fun Long.toEpochMillis(): Long {
    return this * 1000
}
