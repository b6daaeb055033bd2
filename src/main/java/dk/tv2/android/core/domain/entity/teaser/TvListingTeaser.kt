/*
 * Holds a scheduled TV listing between two teams as a list item; provider, reference type and cell
 * type default to TV-listing values.
 */
package dk.tv2.android.core.domain.entity.teaser

data class TvListingTeaser(
    override val referenceId: String = "",
    override val provider: String = "appservice",
    override val referenceType: String? = "tvlisting",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.tvlisting,
    val startTime: Long,
    val endTime: Long?,
    val tag: String,
    val title: String,
    val teamOne: String,
    val teamTwo: String,
    var sportName: String,
    val channelId: String,
    val tournament: String,
    val tournamentInfo: String?
) : ListItem {
    /**
     * Exposes only the title as the comparison key.
     */
    override val compareTo: String
        get() = title
}
