/*
 * Bundles previews of upcoming team events with a navigation header into one sport view item of
 * the upcoming-matches type.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * An omitted uuid, including one absent when decoding, gets a fresh random value for each
 * instance.
 */
@Serializable
data class TournamentUpcomingMatches(
    override val viewType: SportViewItemType = SportViewItemType.TOURNAMENTUPCOMINGMATCHES,
    val events: List<TeamEventPreview>,
    val navigationHeader: NavigationHeader,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
