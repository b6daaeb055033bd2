/*
 * A title-only list item whose ListItem fields all default to header values.
 */
package dk.tv2.android.core.domain.entity.teaser

data class HeaderTeaser (
    override val referenceId: String = "",
    override val provider: String = "appservice",
    override val referenceType: String? = "teaserHeader",
    override val cellType: TeaserCellTypeHint = TeaserCellTypeHint.header,

    val title: String
) : ListItem {
    /**
     * Headers with identical titles give identical compareTo keys.
     */
    override val compareTo: String get()  = title
}
