/*
 * Holds one teaser entry of a network response and exposes it as a ListItem. Most display fields
 * are nullable, while cellType, provider, referenceType and referenceId are non-null overrides of
 * ListItem members.
 */
package dk.tv2.android.core.domain.data.network.response.teaser

import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellHeadingSize
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint
import dk.tv2.android.core.domain.entity.teaser.TeaserTextColor

data class TeaserResponse(
    val title: String?,
    override val cellType: TeaserCellTypeHint,
    val label: String?,
    val tagLine: String?,
    val labelColor: String?,
    val image: String?,
    val isBreaking: Boolean?,
    val isLive: Boolean?,
    val isLivePlay: Boolean?,
    override val provider: String,
    override val referenceType: String,
    override val referenceId: String,
    val time: Long?,
    val externalURL: String?,
    val textSize: TeaserCellHeadingSize?,
    val textColor: TeaserTextColor?,
    val parentDeck: String?,
    val liveVideoId: String? = null
) : ListItem {
    /**
     * A null title gives the four-letter string "null" here, not an empty string.
     */
    override val compareTo: String
        get() = title.toString()
}
