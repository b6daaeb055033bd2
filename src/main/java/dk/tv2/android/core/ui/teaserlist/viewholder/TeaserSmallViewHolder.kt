/*
 * Binds a small teaser row with a small image, a type icon and, for opinion pieces only, a
 * tagline; the title view is found by id for TeaserViewHolder. Type checks compare referenceType
 * with the lowercase name of a TeaserReferenceType entry. So "opinion" selects the blog icon, the
 * italic header font and a visible tagline, while "Opinion" or any unknown value hides both the
 * icon and the tagline. applyConfig adds an optional top divider after the base configuration.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.tv2.android.core.domain.entity.TeaserReferenceType
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadSmallTeaserImage
import dk.tv2.android.core.ui.util.extension.setHeaderTextFont

class TeaserSmallViewHolder(layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override fun bindViewHolder(teaser: Teaser) {
        bindTeaserImage(teaser)
        bindTeaserIcon(teaser)
        bindTeaserTagline(teaser)
    }

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    override val titleView: TextView
        get() = itemView.findViewById(R.id.teaserTitle)

    override fun applyConfig(config: FlowViewHolderConfig) {
        super.applyConfig(config)

        // Shows the top divider when the config asks for one.
        if (config.hasDivider) {
            itemView.findViewById<View>(R.id.smallAflowTopDivider).visibility = View.VISIBLE
        }
    }

    private fun bindTeaserImage(teaser: Teaser) {
        val imageView = itemView.findViewById<ImageView>(R.id.teaserImageView)
        imageView.loadSmallTeaserImage(teaser.image)
    }

    private fun bindTeaserTagline(teaser: Teaser) {
        // The tagline is filled only for opinion teasers and hidden for every other type, so a
        // reused row never keeps an earlier opinion's tagline.
        if (teaser.referenceType == TeaserReferenceType.Opinion.name.lowercase()) {
            itemView.findViewById<TextView>(R.id.teaserTagline).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.teaserTagline).text = teaser.tagLine

        } else {
            itemView.findViewById<TextView>(R.id.teaserTagline).visibility = View.GONE
        }
    }

    private fun bindTeaserIcon(teaser: Teaser) {
        // Reset to VISIBLE first because the else branch below hides it, and a recycled row may
        // still be hidden from its previous teaser.
        itemView.findViewById<ImageView>(R.id.teaserTypeIcon).visibility = View.VISIBLE
        when (teaser.referenceType) {
            TeaserReferenceType.Opinion.name.lowercase() -> {
                val iconImageView = itemView.findViewById<ImageView>(R.id.teaserTypeIcon)
                iconImageView.setImageResource(R.drawable.ic_blog_imageteaser)
                setHeaderTextFont(R.font.alrightsanslt_regularitalic)
            }
            TeaserReferenceType.Gallery.name.lowercase() -> {
                val iconImageView = itemView.findViewById<ImageView>(R.id.teaserTypeIcon)
                iconImageView.setImageResource(R.drawable.ic_picture_imageteaser)
            }
            TeaserReferenceType.Video.name.lowercase() -> {
                val iconImageView = itemView.findViewById<ImageView>(R.id.teaserTypeIcon)
                iconImageView.setImageResource(R.drawable.ic_play_imageteaser)
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.teaserTypeIcon).visibility = View.GONE
            }
        }
    }
}
