/*
 * Binds an image teaser: the image is loaded, a type icon is chosen from referenceType, and the
 * tagline is shown for every type except video. Subclasses provide the four views.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import dk.tv2.android.core.domain.entity.TeaserReferenceType
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.android.core.ui.util.extension.setHeaderTextFont

abstract class TeaserImageViewHolder(@LayoutRes layoutResource: Int) : TeaserViewHolder(layoutResource) {

    abstract val teaserImage: ImageView
    abstract val teaserTypeIcon: ImageView
    abstract val tagLine: TextView

    override fun bindViewHolder(teaser: Teaser) {
        bindTeaserImage(teaser)
        bindTeaserIcon(teaser)
        bindTeaserTagline(teaser)
    }

    private fun bindTeaserTagline(teaser: Teaser) {
        // Case is ignored here, so "VIDEO" hides the tagline, although bindTeaserIcon hides the
        // icon for that same value because it does not match there.
        if (teaser.referenceType.equals(TeaserReferenceType.Video.name, ignoreCase = true)) {
            tagLine.visibility = View.GONE
        } else {
            tagLine.visibility = View.VISIBLE
            tagLine.text = teaser.tagLine
        }
    }

    private fun bindTeaserImage(teaser: Teaser) {
        teaserImage.loadImage(teaser.image)
    }

    private fun bindTeaserIcon(teaser: Teaser) {
        // Made visible first, since a holder bound before may carry GONE from a teaser with no
        // icon.
        teaserTypeIcon.visibility = View.VISIBLE
        when (teaser.referenceType.replaceFirstChar { it.uppercase() }) {
            TeaserReferenceType.Opinion.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_blog)
                // Opinion teasers here get the bold italic header font, where the big teasers use
                // the regular italic one.
                setHeaderTextFont(R.font.alrightsanslt_bolditalic)
            }
            TeaserReferenceType.Gallery.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_picture_imageteaser)
            }
            TeaserReferenceType.Video.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_play_imageteaser)
            }
            else -> teaserTypeIcon.visibility = View.GONE
        }
    }
}
