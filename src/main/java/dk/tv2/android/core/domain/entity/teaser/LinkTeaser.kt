/*
 * A list item pairing a title with a url, with its ListItem fields defaulting to link values.
 */
package dk.tv2.android.core.domain.entity.teaser

data class LinkTeaser(
    override val referenceId: String = "",
    override val provider: String = "appservice",
    override val referenceType: String? = "teaserLink",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.link,

    val title: String,
    val url: String
) : ListItem {
    /**
     * The url plays no part in compareTo.
     */
    override val compareTo: String get()  = title
}
