/*
 * Builds and refreshes DateViewData lists so that only entries on the chosen calendar day are
 * marked as selected; a null list gives an empty one.
 */
package dk.tv2.nyhedscenter.util.adapter.date

import org.threeten.bp.LocalDate

class DateViewDataFactory {

    fun create(epgDates: List<LocalDate>, selectedDate: LocalDate) =
        epgDates.map { create(it, selectedDate) }

    private fun create(date: LocalDate, selectedDate: LocalDate) =
        DateViewData(date, date.isSame(selectedDate))

    fun update(dates: List<DateViewData>?, selectedDate: LocalDate) =
        dates?.map { update(it, selectedDate) } ?: emptyList()

    private fun update(dayViewData: DateViewData, selectedDay: LocalDate): DateViewData {
        return dayViewData.copy(isSelected = dayViewData.date.isSame(selectedDay))
    }

    /**
     * Day, month and year must all match, so the same day of the month in another month does not
     * count.
     */
    private fun LocalDate.isSame(other: LocalDate) =
        dayOfMonth == other.dayOfMonth && month == other.month && year == other.year
}
