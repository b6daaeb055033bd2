/*
 * Groups a tournament's date range and nested sport items into one serializable entry tagged with
 * the tournament-matches view type.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Each construction without a uuid, including decoding input that lacks one, gets a fresh random
 * UUID.
 */
@Serializable
data class TeamTournamentMatches(
    override val viewType: SportViewItemType = SportViewItemType.TOURNAMENTMATCHES,
    val id: String,
    val startDate: String,
    val endDate: String,
    val events: List<SportViewItem>,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
