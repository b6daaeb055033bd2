/*
 * Points the image-teaser binding at views in its layout: each getter runs findViewById on every
 * access, so the title, tagline, image and type icon views are never cached.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.ImageView
import android.widget.TextView
import dk.tv2.android.core.ui.R

class TeaserImageBigViewHolder(layoutResource: Int) : TeaserImageViewHolder(layoutResource) {

    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserTitle)
    override val tagLine: TextView
        get() = itemView.findViewById(R.id.teaserTagline)
    override val teaserImage: ImageView
        get() = itemView.findViewById(R.id.teaserImageView)
    override val teaserTypeIcon: ImageView
        get() = itemView.findViewById(R.id.teaserTypeIcon)
}
