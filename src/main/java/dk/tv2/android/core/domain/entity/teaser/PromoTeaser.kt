/*
 * Carries a promotional teaser as a ListItem, pairing the shared provider, reference and cell-type
 * fields with display colors, texts, images, links and two app-installation flags; backgroundImage
 * is its only own field without a default.
 */
package dk.tv2.android.core.domain.entity.teaser

data class PromoTeaser(
    override val provider: String,
    override val referenceType: String?,
    override val referenceId: String,
    override val cellType: TeaserCellTypeHint,
    val backgroundColor: String? = "",
    val textColor: String = "",
    val closeable: Boolean = true,
    val title: String = "",
    val subTitle: String? = "",
    val backgroundImage: String,
    val url: String = "",
    val onlyShowIfAppNotInstalled: Boolean = false,
    val onlyShowIfAppInstalled: Boolean = false,
    val androidFallbackUrl: String = "",
    val tintColor: String = "",
    val logoImage: String = ""
) : ListItem {
    /**
     * Uses title as the ListItem comparison value.
     */
    override val compareTo: String
        get() = title
}
