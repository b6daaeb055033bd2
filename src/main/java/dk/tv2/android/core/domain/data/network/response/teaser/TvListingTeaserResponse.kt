/*
 * Holds one TV listing entry as a ListItem; the defaults fill in provider, reference type and cell
 * type, so a caller need only give the broadcast fields such as times, channel and teams.
 */
package dk.tv2.android.core.domain.data.network.response.teaser

import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint

data class TvListingTeaserResponse(
    override val referenceId: String = "",
    override val provider: String = "appservice",
    override val referenceType: String? = "tvlisting",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.tvlisting,
    val startTime: Long,
    val endTime: Long?,
    val tag: String,
    val title: String?,
    val teamOne: String?,
    val teamTwo: String?,
    var sportName: String?,
    val channelId: String,
    val tournament: String?,
    val tournamentInfo: String?
) : ListItem {
    /**
     * The key is the title's text; a null title turns into the string "null", so all untitled
     * listings share one key.
     */
    override val compareTo: String
        get() = title.toString()
}
