/*
 * Holds a breaking section title row: bind takes the title from a SectionBreakingTitleTeaser and
 * writes it into tvTeaserSectionTitle, which is looked up again on each bind.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.SectionBreakingTitleTeaser
import dk.tv2.android.core.ui.R
import kotlinx.android.extensions.LayoutContainer

class TeaserSectionBreakingTitleViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun bind(teaserSectionTitle: SectionBreakingTitleTeaser) {
        bindTitle(teaserSectionTitle.title)
    }

    private fun bindTitle(title: String?) {
        val titleView = containerView.findViewById<TextView>(R.id.tvTeaserSectionTitle)
        // A null title clears the text.
        titleView.text = title
    }
}
