package dk.tv2.android.core.common.datetime

import dk.tv2.android.core.domain.extensions.TIME_FORMAT_DATE_MONTH_YEAR_MEDIUM
import dk.tv2.android.core.domain.extensions.formatToDateString
import dk.tv2.android.core.domain.extensions.lessThenAHourAgo
import dk.tv2.android.core.domain.extensions.lessThenAMinuteAgo
import dk.tv2.android.core.domain.extensions.prevYearDate
import dk.tv2.android.core.domain.extensions.thisYearDate
import dk.tv2.android.core.domain.extensions.todayDate
import dk.tv2.android.core.domain.extensions.yesterdayDate
import dk.tv2.android.core.domain.extensions.toShortTimeWithDot as domainShortTimeWithDot
import java.util.Calendar
import java.util.Date

/*
 * Timestamps are epoch milliseconds, as in dk.tv2.android.core.domain.extensions, whose Danish
 * formatting these reuse.
 */

private const val MINUTE_MILLIS = 60_000L
private const val HOUR_MILLIS = 60 * MINUTE_MILLIS

/**
 * "HH.mm" in the device's zone.
 */
fun Long.toShortTimeWithDot(): String = domainShortTimeWithDot()

/**
 * Relative for the last hour ("12 sek siden", "5 min siden"), then "I dag kl. 10.15",
 * "I går kl. 10.15", a weekday and date this year, or the full date before that.
 */
fun Long.getTeaserTimestamp(): String {
    val now = System.currentTimeMillis()
    val age = now - this
    return when {
        age in 0 until MINUTE_MILLIS -> (age / 1000).lessThenAMinuteAgo()
        age in MINUTE_MILLIS until HOUR_MILLIS -> (age / MINUTE_MILLIS).toInt().lessThenAHourAgo()
        else -> formatForArticleTop()
    }
}

@JvmName("getTeaserTimestampOf")
fun getTeaserTimestamp(time: Long): String = time.getTeaserTimestamp()

/**
 * "I dag kl. 10.15", "I går kl. 10.15", a weekday and date this year, or the full date before.
 */
fun Long.formatForArticleTop(): String {
    val date = Date(this)
    val then = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
    return when {
        then.isSameDay(today) -> date.todayDate()
        then.isSameDay(yesterday) -> date.yesterdayDate()
        then.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> date.thisYearDate()
        else -> date.prevYearDate()
    }
}

/**
 * The date alone, e.g. "05. jun. 2024".
 */
fun Long.getDateString(): String = formatToDateString(TIME_FORMAT_DATE_MONTH_YEAR_MEDIUM)

private fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
