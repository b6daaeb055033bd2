/*
 * Binds a small teaser row that shows either a tagline or a time. Opinion teasers show the tagline
 * and hide the TimeTextView; every other type shows the time and hides the tagline. The image and
 * type icon follow the same rules as the plain small teaser: referenceType is matched against
 * lowercase TeaserReferenceType names, and unknown types hide the icon. Unlike that holder, this
 * one does not override applyConfig.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.tv2.android.core.domain.entity.TeaserReferenceType
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadSmallTeaserImage
import dk.tv2.android.core.ui.util.extension.setHeaderTextFont
import dk.tv2.android.core.ui.view.custom.TimeTextView
import java.util.Date

class TeaserSmallWithTimeViewHolder(layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override fun bindViewHolder(teaser: Teaser) {
        bindTeaserImage(teaser)
        bindTeaserTagline(teaser)
        bindTeaserIcon(teaser)
    }

    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserTitle)

    private fun bindTeaserImage(teaser: Teaser) {
        val imageView = itemView.findViewById<ImageView>(R.id.teaserImageView)
        imageView.loadSmallTeaserImage(teaser.image)
    }

    private fun bindTeaserTagline(teaser: Teaser) {
        if (teaser.referenceType == TeaserReferenceType.Opinion.name.lowercase()) {
            // Both views are set on each branch, so exactly one of the pair is visible when the
            // holder is reused.
            itemView.findViewById<TimeTextView>(R.id.timeTextView).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.teaserTagline).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.teaserTagline).text = teaser.tagLine
        } else {
            itemView.findViewById<TimeTextView>(R.id.timeTextView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.teaserTagline).visibility = View.GONE
            // Date(Long) takes teaser.time as milliseconds since the epoch; for example, 0 gives
            // the epoch itself.
            itemView.findViewById<TimeTextView>(R.id.timeTextView).setTime(Date(teaser.time))
        }
    }

    private fun bindTeaserIcon(teaser: Teaser) {
        itemView.findViewById<ImageView>(R.id.teaserTypeIcon).visibility = View.VISIBLE
        // A when without a subject checks its branches top to bottom and stops at the first true
        // one; the opinion branch also switches the header to the italic font.
        when {
            teaser.referenceType == TeaserReferenceType.Opinion.name.lowercase() -> {
                itemView.findViewById<ImageView>(R.id.teaserTypeIcon).setImageResource(R.drawable.ic_blog_imageteaser)
                setHeaderTextFont(R.font.alrightsanslt_regularitalic)
            }
            teaser.referenceType == TeaserReferenceType.Gallery.name.lowercase() ->
                itemView.findViewById<ImageView>(R.id.teaserTypeIcon).setImageResource(R.drawable.ic_picture_imageteaser)
            teaser.referenceType == TeaserReferenceType.Video.name.lowercase() ->
                itemView.findViewById<ImageView>(R.id.teaserTypeIcon).setImageResource(R.drawable.ic_play_imageteaser)
            else ->
                itemView.findViewById<ImageView>(R.id.teaserTypeIcon).visibility = View.GONE
        }
    }
}
