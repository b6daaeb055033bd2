/*
 * Holds display data for one radio broadcast; isLive and timeRemaining read the clock on every
 * access, so their results change over time without stored state.
 */
package dk.tv2.android.core.sharedsport.domain.entity.tourradio

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class TourRadio(
	val backgroundImage: String = "",
	val description: String = "",
	val endDate: ZonedDateTime? = null,
	val imageGradient: List<String> = emptyList(),
	val radioURL: String = "",
	val startDate: ZonedDateTime? = null,
	val timestamp: ZonedDateTime? = null,
	val title: String = "Tour Radio",
) {
	val isLive: Boolean
		get() {
			val start = startDate ?: return false
			val end = endDate ?: return false
			// Both bounds are exclusive, and a missing start or end date makes it false.
			return ZonedDateTime.now().isAfter(start) && ZonedDateTime.now().isBefore(end)
		}

	val timeRemaining: String
		get() {
			val now = ZonedDateTime.now()
			// If the start has already passed, seconds is negative and the result falls to "0
			// min"; 5400 seconds gives "1 t og 30 min".
			val seconds = now.until(startDate ?: return "0 min", ChronoUnit.SECONDS)
			val hours = seconds / 3600
			val minutes = (seconds % 3600) / 60
			return when {
				hours > 0 && minutes > 0 -> "$hours t og $minutes min"
				hours > 0 -> "$hours t"
				minutes > 0 -> "$minutes min"
				else -> "0 min"
			}
		}
}
