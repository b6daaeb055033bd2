/*
 * Header row of the section settings list: the view binding is created once per holder, and bind
 * only sets the header text.
 */
package dk.tv2.android.core.ui.section.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.ui.databinding.ItemHeaderSectionBinding

class SectionSettingsHeaderViewHolder(view: View ) : RecyclerView.ViewHolder(view){

    private val binding = ItemHeaderSectionBinding.bind(view)
    fun bind(title: String) {
        binding.sectionHeader.text = title
    }
}
