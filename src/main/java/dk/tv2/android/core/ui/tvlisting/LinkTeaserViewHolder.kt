/*
 * Row holder that shows a link teaser's title on a button and forwards its URL when the button is
 * tapped.
 */
package dk.tv2.android.core.ui.tvlisting

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.domain.entity.teaser.LinkTeaser
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserLinkBinding

class LinkTeaserViewHolder(
    view: View,
    private val tvListingclickListener: TvListingClickListener?
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemAflowTeaserLinkBinding.bind(itemView)

    fun bind(linkTeaser: LinkTeaser) {
        binding.watchFullTvListingButton.text = linkTeaser.title
        setButtonClick(linkTeaser)
    }

    /**
     * The listener is reset on each bind, so a tap uses the current teaser's URL. With a null
     * listener, a tap does nothing.
     */
    private fun setButtonClick(linkTeaser: LinkTeaser) {
        binding.watchFullTvListingButton.setOnClickListener {
            tvListingclickListener?.onFullTvListingClicked(linkTeaser.url)
        }
    }
}
