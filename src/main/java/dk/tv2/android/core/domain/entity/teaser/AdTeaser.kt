/*
 * Holds an ad slot for a teaser list: its height, targeting, and separate tablet and phone size
 * lists.
 */
package dk.tv2.android.core.domain.entity.teaser

data class AdTeaser(
    override val provider: String,
    override val referenceType: String?,
    override val referenceId: String,
    override val cellType: TeaserCellTypeHint,
    val takeoverZone: String?,
    val height: Int,
    val targeting: List<String>?,
    val tabletSizes: List<Int>,
    val phoneSizes: List<Int>
) : ListItem {
    /**
     * Exposes the height as text, so a height of 250 yields "250".
     */
    override val compareTo: String
        get() = height.toString()
}
