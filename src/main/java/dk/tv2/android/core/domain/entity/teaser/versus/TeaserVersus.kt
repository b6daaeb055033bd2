/*
 * Holds one versus teaser as a ListItem with candidates, a label, an uncertainty factor and a
 * precision. If not given, the reference id is empty, the provider is appservice, the reference
 * type is promo and the cell type hint is promo.
 */
package dk.tv2.android.core.domain.entity.teaser.versus

import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint

data class TeaserVersus(
    override val referenceId: String = "",
    override val provider: String = "appservice",
    override val referenceType: String? = "promo",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.promo,
    val title: String,
    val isLive: Boolean,
    val description: String?,
    val footerNote: String?,
    val isAbsoluteUnit: Boolean,
    val uncertaintyFactor: UncertaintyFactor,
    val url: String?,
    val linkText: String?,
    val candidates: List<Candidate>,
    val label: Label,
    val precision: Int
) : ListItem {
    /**
     * Returns the title as the compareTo value that ListItem requires.
     */
    override val compareTo: String
        get() = title.toString()
}
