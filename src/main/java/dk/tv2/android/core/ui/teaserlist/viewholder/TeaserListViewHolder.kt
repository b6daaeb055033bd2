/*
 * A teaser row whose only view is the title with id teaserTitle; its own bindViewHolder does
 * nothing with the teaser.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.TextView
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.R

class TeaserListViewHolder(layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserTitle)

    override fun bindViewHolder(teaser: Teaser) = Unit
}
