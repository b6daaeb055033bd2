/*
 * Serializable sport view item that holds a tournament's details and its nested event items, shown
 * as a tournament link header by default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.results

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A uuid left out gets a fresh random value, so two instances built alike are unequal.
 */
@Serializable
data class TournamentEvents(
    override val viewType: SportViewItemType = SportViewItemType.TOURNAMENTLINKHEADER,
    val id: String,
    val name: String,
    val image: String?,
    val countryCode: String,
    val gender: String?,
    val eventItems: List<SportViewItem>,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
