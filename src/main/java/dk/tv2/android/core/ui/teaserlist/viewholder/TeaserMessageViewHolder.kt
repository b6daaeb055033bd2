/*
 * A teaser row that shows a message: its title view is the teaserMessage text, and binding drops
 * any click listener set earlier on the item view.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.TextView
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.R

class TeaserMessageViewHolder(private val layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override fun bindViewHolder(teaser: Teaser) {
        itemView.setOnClickListener(null)
    }

    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserMessage)
}
