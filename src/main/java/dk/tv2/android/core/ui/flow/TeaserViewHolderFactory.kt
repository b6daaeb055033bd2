/*
 * Chooses how a teaser cell is drawn: getTeaserViewHolder turns a cell type hint into a new view
 * holder paired with the layout resource it inflates, and isTeaserWithImage uses the same hints to
 * say whether a layout counts as carrying an image. The two functions share no state and can be
 * called in any order.
 */
package dk.tv2.android.core.ui.flow

import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint
import dk.tv2.android.core.domain.entity.teaser.TeaserLayout
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserBigBigImageViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserBigSmallImageViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserImageBigViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserImageSmallViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserListViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserMessageViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserNoImageViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserSmallViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserSmallWithTimeViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserViewHolder

/**
 * Each call builds a fresh holder. One holder class serves several hints and differs only by
 * layout, so the holder's class alone does not identify the hint.
 */
fun getTeaserViewHolder(cellTypeHint: TeaserCellTypeHint): TeaserViewHolder {
    return when (cellTypeHint) {
        TeaserCellTypeHint.big -> TeaserBigSmallImageViewHolder(R.layout.item_aflow_teaser_big)
        TeaserCellTypeHint.bigBigImage -> TeaserBigBigImageViewHolder(R.layout.item_aflow_teaser_big_big_image)
        TeaserCellTypeHint.listItem -> TeaserListViewHolder(R.layout.item_aflow_teaser_list)
        TeaserCellTypeHint.noImage -> TeaserNoImageViewHolder(R.layout.item_aflow_teaser_no_image)
        // The small hint gets the with-time holder on item_teaser_small, while unlisted hints fall
        // back to TeaserSmallViewHolder on item_aflow_teaser_small.
        TeaserCellTypeHint.small -> TeaserSmallWithTimeViewHolder(R.layout.item_teaser_small)
        TeaserCellTypeHint.imageTeaserSmall -> TeaserImageSmallViewHolder(R.layout.item_aflow_teaser_image_small)
        TeaserCellTypeHint.imageTeaserBig -> TeaserImageBigViewHolder(R.layout.item_aflow_teaser_image_big)
        TeaserCellTypeHint.message -> TeaserMessageViewHolder(R.layout.item_aflow_teaser_message)
        // The message, sectionTitle, smallAd and bigAd hints all yield the same holder and layout;
        // promo reuses that holder with its own layout.
        TeaserCellTypeHint.sectionTitle -> TeaserMessageViewHolder(R.layout.item_aflow_teaser_message)
        TeaserCellTypeHint.promo -> TeaserMessageViewHolder(R.layout.item_aflow_teaser_promo)
        TeaserCellTypeHint.smallAd -> TeaserMessageViewHolder(R.layout.item_aflow_teaser_message)
        TeaserCellTypeHint.bigAd -> TeaserMessageViewHolder(R.layout.item_aflow_teaser_message)
        else -> TeaserSmallViewHolder(R.layout.item_aflow_teaser_small)
    }
}

fun isTeaserWithImage(teaserLayout: TeaserLayout): Boolean {
    // Only big and listItem give true; every other hint gives false.
    return when (teaserLayout.cellType) {
        TeaserCellTypeHint.big -> true
        TeaserCellTypeHint.listItem -> true
        else -> false
    }
}
