/*
 * Carries a section title and its TeaserTextColor as a ListItem.
 */
package dk.tv2.android.core.domain.entity.teaser

data class SectionBreakingTitleTeaser(
    override val provider: String,
    override val referenceType: String?,
    override val referenceId: String,
    override val cellType: TeaserCellTypeHint,
    val title: String,
    val textColor: TeaserTextColor
) : ListItem {
    /**
     * Uses title as the ListItem comparison value.
     */
    override val compareTo: String
        get() = title
}
