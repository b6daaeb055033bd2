/*
 * Row holder that shows a header teaser's title.
 */
package dk.tv2.android.core.ui.tvlisting

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.domain.entity.teaser.HeaderTeaser
import dk.tv2.android.core.ui.databinding.ItemAflowTeaserHeaderBinding

class HeaderTeaserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once per holder and reused for every `bind`.
     */
    private val binding = ItemAflowTeaserHeaderBinding.bind(itemView)

    fun bind(headerTeaser: HeaderTeaser) {
        with(binding) {
            headerTitleTextView.text = headerTeaser.title
        }
    }
}
