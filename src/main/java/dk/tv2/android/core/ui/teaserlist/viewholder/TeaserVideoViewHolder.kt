/*
 * Binds a video teaser: it loads the image with loadImage, always shows the play icon and exposes
 * the LiveTextView title to TeaserViewHolder. When the config says the title has no margin, the
 * title's start and end margins are zeroed before the base configuration runs.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView

class TeaserVideoViewHolder(layoutResource: Int) : TeaserViewHolder(layoutResource) {

    override fun bindViewHolder(teaser: Teaser) {
        bindTeaserImage(teaser)
        bindTeaserIcon()
    }

    override val titleView: TextView
        get() = itemView.findViewById<LiveTextView>(R.id.teaserTitle)

    private fun bindTeaserIcon() {
        itemView.findViewById<ImageView>(R.id.teaserTypeIcon).setImageResource(R.drawable.ic_play)
    }

    private fun bindTeaserImage(teaser: Teaser) {
        val imageView = itemView.findViewById<ImageView>(R.id.teaserImageView)
        imageView.loadImage(teaser.image)
    }

    override fun applyConfig(config: FlowViewHolderConfig) {
        // Margins are cleared before super.applyConfig, so the base step already sees the zeroed
        // layout.
        if (!config.hasTitleMargin) {
            removeTitleMargin()
        }
        super.applyConfig(config)
    }

    private fun removeTitleMargin() {
        val lp = itemView.findViewById<LiveTextView>(R.id.teaserTitle).layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = 0
        lp.marginEnd = 0
        // Assigning the params back makes the view request a new layout; changing the fields alone
        // would not.
        titleView.layoutParams = lp
    }
}
