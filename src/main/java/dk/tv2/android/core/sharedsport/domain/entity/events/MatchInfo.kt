/*
 * Holds a titled block of match information lines as a sport view item, and since every field has
 * a default, MatchInfo() gives an empty title and no lines.
 */
package dk.tv2.android.core.sharedsport.domain.entity.events

import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItemType
import java.util.UUID

data class MatchInfo(
    val text: List<String> = emptyList(),
    val title: String = "",
    override val viewType: SportViewItemType = SportViewItemType.MATCHINFO,
    override val uuid: String = UUID.randomUUID().toString(),
) : SportViewItem
