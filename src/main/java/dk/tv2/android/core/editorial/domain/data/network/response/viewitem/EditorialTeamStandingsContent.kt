/*
 * A standings table view item: title, shared column headers, participant rows and an optional urn.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * Nothing checks that header and row value counts match.
 */
data class EditorialTeamStandingsContent(
    override val viewType: EditorialViewItemType,
    val urn: String?,
    val title: String,
    val headers: PersistentList<String>,
    val participants: PersistentList<EditorialTeamStandingsItem>,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
