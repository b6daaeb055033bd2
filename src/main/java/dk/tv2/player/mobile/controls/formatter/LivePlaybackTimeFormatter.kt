package dk.tv2.player.mobile.controls.formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats live times (epoch time) as the local clock time of day, e.g. "20:30".
 */
object LivePlaybackTimeFormatter : TimeFormatter {

    private const val SECOND_IN_MILLIS = 1000L

    override fun formatMs(timeMs: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMs))

    override fun formatSec(timeSec: Int): String = formatMs(timeSec * SECOND_IN_MILLIS)
}
