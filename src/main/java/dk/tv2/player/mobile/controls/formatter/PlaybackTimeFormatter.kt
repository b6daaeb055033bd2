/*
 * Formats a signed duration as h:mm:ss when it spans at least one whole hour, otherwise as m:ss,
 * with a leading minus for negative input. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2
 * minutes and 3725 % 60 = 5 seconds, so "1:02:05".
 */
package dk.tv2.player.mobile.controls.formatter

import java.util.concurrent.TimeUnit
import kotlin.math.abs

object PlaybackTimeFormatter : TimeFormatter {

    private const val MINUTES_IN_HOURS = 60
    private const val SECONDS_IN_MINUTES = 60
    private const val SECOND_IN_MILLIS = 1000L

    private const val FORM_LONG = "%d:%02d:%02d"
    private const val FORM_LONG_NEGATIVE = "-%d:%02d:%02d"

    private const val FORM_SHORT = "%d:%02d"
    private const val FORM_SHORT_NEGATIVE = "-%d:%02d"

    override fun formatMs(timeMs: Long): String {
        // TimeUnit conversion truncates toward zero, so each part is negative for negative input;
        // abs strips that sign and the chosen format supplies it. For example, -65,000 ms gives
        // "-1:05", and -500 ms gives "-0:00".
        val hoursUntilFinished = abs(TimeUnit.MILLISECONDS.toHours(timeMs))
        val minutesUntilFinished =
            abs((TimeUnit.MILLISECONDS.toMinutes(timeMs)) % MINUTES_IN_HOURS)
        val secondsUntilFinished =
            abs((TimeUnit.MILLISECONDS.toSeconds(timeMs)) % SECONDS_IN_MINUTES)

        return if (hoursUntilFinished > 0) {
            val form = if (timeMs >= 0) FORM_LONG else FORM_LONG_NEGATIVE
            return String.format(
                form,
                hoursUntilFinished,
                abs(minutesUntilFinished),
                abs(secondsUntilFinished)
            )
        } else {
            val form = if (timeMs >= 0) FORM_SHORT else FORM_SHORT_NEGATIVE
            return String.format(
                form,
                minutesUntilFinished,
                abs(secondsUntilFinished)
            )
        }
    }

    /**
     * Int times Long yields a Long, so large second values don't overflow Int before formatting.
     */
    override fun formatSec(timeSec: Int): String = formatMs(timeSec * SECOND_IN_MILLIS)
}
