/*
 * One row of a standings table, with its rank kept as text.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import kotlinx.collections.immutable.PersistentList

data class EditorialTeamStandingsItem(
    val rank: String,
    val name: String,
    val logoUrl: String,
    val values: PersistentList<String>
)
