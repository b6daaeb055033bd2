/*
 * Holds a section title row; it matches the breaking variant except that it takes a
 * SectionTitleTeaser, and containerView satisfies LayoutContainer by exposing the row view.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.teaser.SectionTitleTeaser
import dk.tv2.android.core.ui.R
import kotlinx.android.extensions.LayoutContainer

class TeaserSectionTitleViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun bind(teaserSectionTitle: SectionTitleTeaser) {
        bindTitle(teaserSectionTitle.title)
    }

    private fun bindTitle(title: String?) {
        val titleView = containerView.findViewById<TextView>(R.id.tvTeaserSectionTitle)
        // A null title leaves the view with empty text.
        titleView.text = title
    }

}
