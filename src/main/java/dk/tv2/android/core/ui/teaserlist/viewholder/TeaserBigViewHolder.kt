/*
 * Binds a large teaser: bindViewHolder loads the image, then sets the type icon, then the Opinion
 * font, then the tagline, each keyed on the teaser's referenceType string compared with
 * TeaserReferenceType names. Subclasses supply the views, and applyConfig may clear the title's
 * side margins before the base config runs.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import dk.tv2.android.core.domain.entity.TeaserReferenceType
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.android.core.ui.util.extension.setHeaderTextFont

abstract class TeaserBigViewHolder(@LayoutRes layoutResource: Int) : TeaserViewHolder(layoutResource) {

    abstract val teaserImage: ImageView
    abstract val teaserTypeIcon: ImageView
    abstract val teaserTagline: TextView

    override fun bindViewHolder(teaser: Teaser) {
        bindTeaserImage(teaser)
        bindTeaserIcon(teaser)
        bindBlogFontType(teaser)
        bindTeaserTagLine(teaser)
    }

    private fun bindTeaserTagLine(teaser: Teaser) {
        // This compares against enum names ignoring case, so it matches values like "opinion". The
        // tagline is set and shown only for Opinion and Gallery.
        if (teaser.referenceType.equals(TeaserReferenceType.Opinion.name, ignoreCase = true) ||
            teaser.referenceType.equals(TeaserReferenceType.Gallery.name, ignoreCase = true)
        ) {
            teaserTagline.visibility = View.VISIBLE
            teaserTagline.text = teaser.tagLine
        } else {
            teaserTagline.visibility = View.GONE
        }
    }

    private fun bindBlogFontType(teaser: Teaser) {
        // Unlike the tagline and icon checks, this is an exact, case-sensitive match, so "Opinion"
        // matches here but "opinion" does not; for "opinion" the font is still set by the Opinion
        // branch in bindTeaserIcon.
        if (teaser.referenceType == TeaserReferenceType.Opinion.name) {
            setHeaderTextFont(R.font.alrightsanslt_regularitalic)
        }
    }

    private fun bindTeaserIcon(teaser: Teaser) {
        // Set to visible first because a holder bound before may still have the icon hidden from
        // an earlier teaser; only the else branch hides it again.
        teaserTypeIcon.visibility = View.VISIBLE
        // Only the first character is uppercased: "video" becomes "Video" and matches, while
        // "VIDEO" stays as it is and falls to else.
        when (teaser.referenceType.replaceFirstChar { it.uppercase() }) {
            TeaserReferenceType.Opinion.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_blog)
                setHeaderTextFont(R.font.alrightsanslt_regularitalic)
            }
            TeaserReferenceType.Gallery.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_image)
            }
            TeaserReferenceType.Video.name -> {
                teaserTypeIcon.setImageResource(R.drawable.ic_play)
            }
            else -> teaserTypeIcon.visibility = View.GONE
        }
    }

    private fun bindTeaserImage(teaser: Teaser) {
        teaserImage.loadImage(teaser.image)
    }

    override fun applyConfig(config: FlowViewHolderConfig) {
        if (!config.hasTitleMargin) {
            removeTitleMargin()
        }
        super.applyConfig(config)
    }

    private fun removeTitleMargin() {
        // The cast needs the title to sit directly in a ConstraintLayout; other or missing params
        // throw.
        titleView.layoutParams = (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }
    }
}
