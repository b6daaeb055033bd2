/*
 * A text-only teaser whose look is set by applyConfig rather than by the teaser: it shows or hides
 * an image slot and a top divider according to the row config, and sets equal margins on all four
 * sides before handing over to the base.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView

class TeaserNoImageViewHolder(layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override val titleView: TextView
        get() = itemView.findViewById<LiveTextView>(R.id.teaserTitle)

    override fun applyConfig(config: FlowViewHolderConfig) {
        // For example, when the row has no image, the item gets teaser_item_margin on every side;
        // when it has one, the margin is 0.
        if (config.rowHasImage) {
            itemView.findViewById<View>(R.id.teaserImageView).visibility = View.VISIBLE
            setViewMargins(0)
        } else {
            itemView.findViewById<View>(R.id.teaserImageView).visibility = View.GONE
            setViewMargins(itemView.context.resources.getDimensionPixelSize(R.dimen.teaser_item_margin))
        }

        if (config.hasDivider) {
            itemView.findViewById<View>(R.id.noImageTopDivider).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.noImageTopDivider).visibility = View.GONE
        }
        super.applyConfig(config)
    }

    private fun setViewMargins(margin: Int) {
        // Needs LinearLayout params on the item view; other or null params throw on the cast.
        itemView.layoutParams = (itemView.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = margin
            topMargin = margin
            marginEnd = margin
            bottomMargin = margin
        }
    }

    override fun bindViewHolder(teaser: Teaser) = Unit
}
