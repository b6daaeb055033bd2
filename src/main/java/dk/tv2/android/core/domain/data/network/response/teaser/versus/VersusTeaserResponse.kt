/*
 * Holds one versus teaser as read from the network and exposes it as a ListItem. The ListItem
 * fields have defaults, so callers only need to supply the versus payload.
 */
package dk.tv2.android.core.domain.data.network.response.teaser.versus

import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint

data class VersusTeaserResponse(
        override val referenceId: String = "",
        override val provider: String = "appservice",
        override val referenceType: String? = "promo",
        override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.promo,
        val title: String,
        val isLive: Boolean,
        val description: String?,
        val footerNote: String?,
        val isAbsoluteUnit: Boolean,
        val uncertaintyFactor: UncertaintyFactorResponse,
        val url: String?,
        val linkText: String?,
        val candidates: List<CandidateResponse>,
        val label: LabelResponse,
        val maxValue: Long,
        val precision: Int

) : ListItem {
    /**
     * Items compare by their title text, since calling toString on a String returns the same text.
     */
    override val compareTo: String
        get() = title.toString()
}
