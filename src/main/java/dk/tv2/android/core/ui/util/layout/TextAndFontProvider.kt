/*
 * Chooses the teaser heading font and text size resources from a cell type hint and a heading
 * size, and writes them into a FlowViewHolderConfig builder. It also sorts list items by cell
 * type. The builder is changed in place and handed back, so callers can keep chaining it.
 */
package dk.tv2.android.core.ui.util.layout

import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.TeaserCellHeadingSize
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R

object TextAndFontProvider {

    /**
     * For bigBigImage, big, imageTeaserBig and imageTeaserSmall, the heading size maps straight
     * through: small gives bold at the small dimension, medium gives black at medium, and large
     * gives black at large. The other named types cap or shift the size, as noted at each branch.
     * The return values of fontId and fontSize are discarded, so the result relies on these calls
     * changing config itself.
     */
    fun setTeaserHeadingTextFontAndSize(config: FlowViewHolderConfig.Builder, size: TeaserCellHeadingSize,
                                        cellType: TeaserCellTypeHint): FlowViewHolderConfig.Builder {
        // Every branch, including else, calls both fontId and fontSize exactly once.
        when(cellType) {
            // Example: bigBigImage with medium yields alrightsanslt_black and
            // teaser_heading_size_medium.
            TeaserCellTypeHint.bigBigImage ->
                when(size){
                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_medium)
                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_large)

                    }
                }
            TeaserCellTypeHint.big ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_medium)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_large)

                    }
                }
            // Small cells keep the small dimension for every heading size, and only the font
            // weight rises: bold for small and medium, black for large.
            TeaserCellTypeHint.small ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    // Medium keeps bold here, unlike the image types, where medium switches to
                    // black.
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                }
            TeaserCellTypeHint.imageTeaserBig ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_medium)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_large)

                    }
                }
            TeaserCellTypeHint.imageTeaserSmall ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_medium)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_large)

                    }
                }
            // Without an image the size steps down one level: small and medium share the small
            // dimension, and large uses the medium one.
            TeaserCellTypeHint.noImage ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_medium)

                    }
                }
            // Message cells always use the small dimension, and medium uses the regular font
            // rather than bold.
            TeaserCellTypeHint.message ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_regular)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                }
            // Same as message cells for small and medium, but large jumps to the large dimension
            // with the black font.
            TeaserCellTypeHint.listItem ->
                when(size){

                    TeaserCellHeadingSize.small -> {
                        config.fontId(R.font.alrightsanslt_bold)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.medium -> {
                        config.fontId(R.font.alrightsanslt_regular)
                        config.fontSize(R.dimen.teaser_heading_size_small)

                    }
                    TeaserCellHeadingSize.large -> {
                        config.fontId(R.font.alrightsanslt_black)
                        config.fontSize(R.dimen.teaser_heading_size_large)

                    }

                }

            else -> {
                // Any other cell type hint gets the regular font at the medium dimension, whatever
                // the heading size.
                config.fontId(R.font.alrightsanslt_regular)
                config.fontSize(R.dimen.teaser_heading_size_medium)
            }
        }

        // The same builder instance that came in, now carrying the chosen font and size ids.
        return config
    }

    /**
     * True only for the listItem and big hints, and false for every other hint, including
     * imageTeaserBig and imageTeaserSmall.
     */
    fun isTeaserWithImage(listItem: ListItem): Boolean {
        // Decided from cellType alone, and nothing else on the list item is read.
        return when (listItem.cellType) {
            TeaserCellTypeHint.listItem,
            TeaserCellTypeHint.big
            -> true

            else -> false
        }
    }
}
