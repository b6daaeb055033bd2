/*
 * Holds a titled divider row for a teaser list.
 */
package dk.tv2.android.core.domain.entity.teaser

data class Divider(
    override val referenceId: String,
    override val provider: String,
    override val referenceType: String?,
    override val cellType: TeaserCellTypeHint,
    val title: String
) : ListItem {
    /**
     * The title itself serves as the compareTo value.
     */
    override val compareTo: String
        get() = title
}
