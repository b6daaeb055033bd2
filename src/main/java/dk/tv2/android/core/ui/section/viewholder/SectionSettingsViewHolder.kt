/*
 * Binds one Section to a settings row that has a title, a tinted icon and a switch. Taps on the
 * row layout and taps on the switch both go to the same SectionClickListener. The switch never
 * changes its own state: its checked state comes only from section.isSelected on each bind.
 */
package dk.tv2.android.core.ui.section.viewholder

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.section.SectionClickListener
import dk.tv2.android.core.ui.util.ColorFormatter

class SectionSettingsViewHolder(
    private val view: View,
    private val sectionClickListener: SectionClickListener
) : RecyclerView.ViewHolder(view) {

    fun bind(section: Section) {
        bindTitle(section.title)
        bindClickListener(section)
        bindIcon(section)
        bindSwitch(section)
    }

    private fun bindSwitch(section: Section) {
        view.findViewById<SwitchCompat>(R.id.sectionSwitch).isChecked = section.isSelected
        // Returning true consumes every touch event, so the switch never toggles itself. The
        // callback runs only on ACTION_DOWN, which means one tap calls it once and not again for
        // the move or up events.
        view.findViewById<SwitchCompat>(R.id.sectionSwitch).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                sectionClickListener.onSectionClicked(section)
            }
            true
        }
    }

    private fun bindTitle(title: String) {
        val titleView = view.findViewById<TextView>(R.id.tvSectionTitle)
        titleView.text = title
    }

    private fun bindClickListener(section: Section) {
        view.findViewById<ConstraintLayout>(R.id.settings_section_item_layout)
            .setOnClickListener {
                sectionClickListener.onSectionClicked(section)
            }
    }

    private fun bindIcon(section: Section) {
        // Only the tint is set here. Unlike the list row, section.color is passed to
        // ColorFormatter.parseColor without going through parseHexColor.
        view.findViewById<ImageView>(R.id.ivIcon)
            .setColorFilter(ColorFormatter.parseColor(section.color))
    }
}
