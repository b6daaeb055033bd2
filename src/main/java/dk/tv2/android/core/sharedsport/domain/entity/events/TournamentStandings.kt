/*
 * Holds a tournament's standings tables as one sport view item, with an optional navigation
 * header. viewType has no default and must be given.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import kotlinx.collections.immutable.persistentListOf
import java.util.UUID

/**
 * Each instance gets a new random uuid unless one is passed, so two items with equal content still
 * compare unequal.
 */
data class TournamentStandings(
    override val viewType: SportViewItemType,
    val standings: List<GenericTable> = persistentListOf(),
    val navigationHeader: NavigationHeader? = null,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
