/*
 * Maps the image-teaser binding's title, tagline, image and icon to view ids; these are the same
 * ids as the big variant, so only the layout passed to the base differs.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.ImageView
import android.widget.TextView
import dk.tv2.android.core.ui.R

class TeaserImageSmallViewHolder(layoutResource: Int) : TeaserImageViewHolder(layoutResource) {

    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserTitle)
    override val tagLine: TextView
        get() = itemView.findViewById(R.id.teaserTagline)
    override val teaserImage: ImageView
        get() = itemView.findViewById(R.id.teaserImageView)
    override val teaserTypeIcon: ImageView
        get() = itemView.findViewById(R.id.teaserTypeIcon)
}
