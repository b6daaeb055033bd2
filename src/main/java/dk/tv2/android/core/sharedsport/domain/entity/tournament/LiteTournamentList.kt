/*
 * Serializable sport view item pairing a list of tournaments with a navigation header under a
 * fixed view type.
 */
package dk.tv2.android.core.sharedsport.domain.entity.tournament

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.events.NavigationHeader
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * If uuid is omitted, each instance gets a new random UUID, so two lists with the same content
 * still compare unequal.
 */
@Serializable
data class LiteTournamentList(
    override val viewType: SportViewItemType = SportViewItemType.LITETOURNAMENTLIST,
    val tournaments: List<Tournament>,
    val navigationHeader: NavigationHeader,
    override val uuid: String = UUID.randomUUID().toString()
) : SportViewItem
