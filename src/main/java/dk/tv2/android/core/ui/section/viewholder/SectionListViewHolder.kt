/*
 * Binds one Section to a list row: bind sets the title, sends taps on the whole row to the
 * SectionClickListener, and picks the icon from the section's iconUrl. RecyclerView reuses
 * holders, so every icon branch sets the icon's visibility itself, and a state left by an earlier
 * section does not carry over.
 */
package dk.tv2.android.core.ui.section.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.utils.parseHexColor
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.section.SectionClickListener
import dk.tv2.android.core.ui.util.ColorFormatter
import dk.tv2.android.core.ui.util.extension.loadIcon

class SectionListViewHolder(
    private val view: View,
    private val sectionClickListener: SectionClickListener
) : RecyclerView.ViewHolder(view) {

    fun bind(section: Section) {
        bindTitle(section.title)
        bindClickListener(section)
        bindIcon(section)
    }

    private fun bindTitle(title: String) {
        val titleView = view.findViewById<TextView>(R.id.tvSectionTitle)
        titleView.text = title
    }

    private fun bindClickListener(section: Section) {
        view.setOnClickListener {
            sectionClickListener.onSectionClicked(section)
        }
    }

    private fun bindIcon(section: Section) {
        if (!section.iconUrl.isNullOrEmpty()) {
            when {
                // The literal value "local" shows the bundled ic_play_imageteaser drawable instead
                // of loading an image from a URL.
                section.iconUrl == "local" -> {
                    view.findViewById<ImageView>(R.id.ivIcon)?.visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_play_imageteaser))
                }
                // Only whitespace-only values get here, because null and empty values were handled
                // by the outer check, and the icon is hidden.
                section.iconUrl.isBlank() -> {
                    view.findViewById<ImageView>(R.id.ivIcon)?.visibility = View.GONE
                }
                else -> {
                    view.findViewById<ImageView>(R.id.ivIcon)?.visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivIcon)?.loadIcon(section.iconUrl)
                }
            }

            // The tint is applied after all three branches above, even when the icon is hidden,
            // and section.color goes through parseHexColor before ColorFormatter.
            view.findViewById<ImageView>(R.id.ivIcon)?.setColorFilter(ColorFormatter.parseColor(section.color.parseHexColor()))
        } else {
            // Without an iconUrl, the row shows the fallback tv2_slash_black drawable with no
            // tint. Clearing the filter removes a tint left over from a recycled row.
            view.findViewById<ImageView>(R.id.ivIcon)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivIcon)?.clearColorFilter()
            view.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.tv2_slash_black))
        }
    }

}
