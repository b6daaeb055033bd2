/*
 * Builds short date and time labels from Date values. It chooses between clock time, a day word
 * from string resources, a weekday, or a full date, by comparing the date with the current day
 * through Calendar in the default time zone. The fixed-pattern formatters are created once, in the
 * default locale, and shared by every call.
 */
package dk.tv2.android.core.ui.util

import android.content.Context
import android.text.format.DateFormat

import dk.tv2.android.core.ui.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeFormatter {

    /**
     * Sample outputs: "14:05", "3. Mar", "Monday, 3. Mar" and "3. Mar, 2024"; month and weekday
     * names follow the default locale.
     */
    private val TIME_FORMAT_24_HOUR = SimpleDateFormat("HH:mm")
    private val DATE_FORMAT = SimpleDateFormat("d. MMM")
    private val DATE_WEEK_FORMAT = SimpleDateFormat("EEEE, d. MMM")
    private val DATE_YEAR_FORMAT = SimpleDateFormat("d. MMM, yyyy")

    /**
     * Get String representation of time and date, some can be hidden if in this week.
     *
     * @param date date to be represented
     * @param simplifyThisWeek if true, different weekdays are ok if it is within last 7 days
     */
    fun getDateTime(context: Context, date: Date, simplifyThisWeek: Boolean): String {
        // The order matters, because a date from yesterday also passes isLessThanWeekAgo and would
        // otherwise show only its weekday. When the flag is false, the full date with year is
        // always returned.
        if (simplifyThisWeek) {
            if (isToday(date)) {
                return getShortTime(context, date)
            } else if (wasYesterday(date)) {
                return context.getString(R.string.timetextview_yesterday) + ", " + DATE_FORMAT.format(date)
            } else if (isLessThanWeekAgo(date)) {
                return DATE_WEEK_FORMAT.format(date)
            }
        }
        return DATE_YEAR_FORMAT.format(date)
    }

    fun getDateTimeFromLong(context: Context, dateLong: Long?): String {
        // dateLong is in seconds and is converted to milliseconds; a null value throws
        // NullPointerException.
        val date = Date(dateLong!! * 1000)
        return if (isToday(date)) {
            context.getString(R.string.timetextview_today) + ", " + getShortTime(context, date)
        } else if (isTomorrow(date)) {
            context.getString(R.string.timetextview_tomorrow) + ", " + getShortTime(context, date)
        } else {
            DATE_YEAR_FORMAT.format(date)
        }
    }

    fun getShortTime(context: Context, date: Date): String {
        // Always 24-hour, whatever the device setting, unlike getHour.
        return TIME_FORMAT_24_HOUR.format(date)
    }

    fun wasYesterday(date: Date): Boolean {
        val yesterday = Calendar.getInstance()
        // Calendar.add rolls over months and years, so on January 1 this gives December 31 of the
        // previous year, which isSameDay then matches by year as well.
        yesterday.add(Calendar.DATE, -1)
        val cDate = Calendar.getInstance()
        cDate.time = date

        return isSameDay(yesterday, cDate)
    }

    /**
     * 3,600,000 ms is one hour; a future time gives a negative difference and also returns true.
     */
    fun isLessThanHourAgo(time: Date) = (System.currentTimeMillis() - time.time) < 3600000

    fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        val cDate = Calendar.getInstance()
        cDate.time = date
        return (isSameDay(today, cDate))
    }

    fun isTomorrow(date: Date): Boolean {
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DATE, 1)
        val cDate = Calendar.getInstance()
        cDate.time = date

        return (isSameDay(tomorrow, cDate))
    }

    fun isLessThanWeekAgo(date: Date): Boolean {
        val compareDate = Calendar.getInstance()
        compareDate.set(Calendar.HOUR_OF_DAY, 0)
        compareDate[Calendar.MINUTE] = 0
        compareDate[Calendar.SECOND] = 0
        compareDate[Calendar.MILLISECOND] = 0
        // Example: on a Wednesday, the cutoff is the previous Thursday at 00:00. Only dates
        // strictly after it count, which is today plus the six days before it, and future dates
        // count too.
        compareDate.add(Calendar.DATE, -6) // Today + 6 days back = less than one week ago
        val cDate = Calendar.getInstance()
        cDate.time = date

        return compareDate.before(cDate)
    }

    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Era and year are compared along with day-of-year, so the same day number in a different
        // year does not match.
        return (
            cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(
                    Calendar.DAY_OF_YEAR
                ) == cal2.get(Calendar.DAY_OF_YEAR)
            )
    }

    fun getHour(date: Date, context: Context): String {
        // Follows the device's 12/24-hour setting. "h a" gives, for example, "3 PM", while "HH"
        // gives "15". A new formatter is created on each call.
        val dateFormat: SimpleDateFormat = if (!DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("h a")
        } else SimpleDateFormat("HH")
        return dateFormat.format(date.time)
    }
}
