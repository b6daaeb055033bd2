/*
 * Describes a shortcut teaser as a ListItem with the shortcut cell type; every field except
 * provider has a default, and isVisible starts as false.
 */
package dk.tv2.android.core.domain.entity.teaser

data class TeaserShortcut(
    override val referenceId: String = "",
    override val provider: String,
    override val referenceType: String = "tvlisting",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.shortcut,
    val iconText: String = "",
    val deepLink: String = "",
    val icon: String = "",
    val title: String = "",
    var isVisible: Boolean = false
) : ListItem {
    /**
     * Uses the title as the comparison key, as service messages do.
     */
    override val compareTo: String
        get() = title
}
