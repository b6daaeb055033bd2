/*
 * A list item describing a channel program by title, channelId and a start and end time in
 * milliseconds.
 */
package dk.tv2.android.core.domain.entity.teaser

/**
 * No field has a default, so callers must supply all nine.
 */
data class LiveTeaser(
    override val provider: String,
    override val referenceType: String?,
    override val referenceId: String,
    override val cellType: TeaserCellTypeHint,

    val title: String,
    val channelId: String,
    val programTitle: String,
    val startInMillis: Long,
    val endInMillis: Long
) : ListItem {
    /**
     * compareTo ignores programTitle and both times.
     */
    override val compareTo: String get() = title
}
