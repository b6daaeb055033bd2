package dk.tv2.android.login.utils.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows a term's ISO-8601 date (with or without time) as a Danish day.month.year date. Text that
 * is no such date is shown as it is.
 */
object TimeFormatter {
    private val inputPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    private const val OUTPUT_PATTERN = "dd.MM.yyyy"
    private val locale = Locale("da", "DK")

    fun format(date: String): String {
        for (pattern in inputPatterns) {
            try {
                val parsed = SimpleDateFormat(pattern, locale).parse(date) ?: continue
                return SimpleDateFormat(OUTPUT_PATTERN, locale).format(parsed)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return date
    }
}
