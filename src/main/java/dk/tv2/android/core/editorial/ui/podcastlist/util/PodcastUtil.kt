package dk.tv2.android.core.editorial.ui.podcastlist.util

object PodcastUtil {
    private const val SECONDS_PER_MINUTE = 60
    private const val SECONDS_PER_HOUR = 3600

    /**
     * The listening time left of an episode of [duration] seconds played to [progressRatio] (0..1),
     * e.g. "15 min" for an unplayed quarter hour, "1 t 5 min tilbage" once started.
     */
    fun getTimeLeftDisplay(duration: Int, progressRatio: Float): String {
        val ratio = progressRatio.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f
        val secondsLeft = (duration * (1f - ratio)).toInt()
        val hours = secondsLeft / SECONDS_PER_HOUR
        val minutes = (secondsLeft % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val time = if (hours > 0) "$hours t $minutes min" else "$minutes min"
        return if (ratio > 0f) "$time tilbage" else time
    }
}
