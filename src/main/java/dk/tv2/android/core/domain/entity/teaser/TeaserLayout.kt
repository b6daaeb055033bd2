package dk.tv2.android.core.domain.entity.teaser

/**
 * Combines heading size, text color and cell type hint into one teaser styling choice.
 */
data class TeaserLayout(
    val headingSize: TeaserCellHeadingSize,
    val textColor: TeaserTextColor,
    val cellType: TeaserCellTypeHint
)
