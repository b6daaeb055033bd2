package dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown

/**
 * The time left in whole units. Days is null under one day, so the timer shows seconds instead.
 */
data class CountdownDuration(
    val days: Int?,
    val hours: Int?,
    val minutes: Int?,
    val seconds: Int?,
) {
    companion object {
        /** The time left from [nowMillis] until [targetMillis] (epoch milliseconds); zero once it has passed. */
        fun until(targetMillis: Long, nowMillis: Long): CountdownDuration {
            val left = ((targetMillis - nowMillis) / 1000).coerceAtLeast(0)
            val days = (left / 86_400).toInt()
            return CountdownDuration(
                days = days.takeIf { it > 0 },
                hours = ((left % 86_400) / 3_600).toInt(),
                minutes = ((left % 3_600) / 60).toInt(),
                seconds = (left % 60).toInt(),
            )
        }
    }
}
