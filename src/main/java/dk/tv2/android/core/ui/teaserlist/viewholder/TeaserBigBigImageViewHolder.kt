/*
 * Supplies the big-teaser binding with its views by looking each one up by id in the item view on
 * every access, since these getters cache nothing; the title lookup is typed as LiveTextView and
 * returned as a TextView.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.ImageView
import android.widget.TextView
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView

class TeaserBigBigImageViewHolder(layoutResource: Int) : TeaserBigViewHolder(layoutResource) {
    override val titleView: TextView
        get() = itemView.findViewById<LiveTextView>(R.id.teaserTitle)
    override val teaserTagline: TextView
        get() = itemView.findViewById(R.id.teaserTagline)
    override val teaserTypeIcon: ImageView
        get() = itemView.findViewById(R.id.teaserTypeIcon)
    override val teaserImage: ImageView
        get() = itemView.findViewById(R.id.teaserImageView)
}
