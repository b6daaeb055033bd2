/*
 * Lists sections for a settings screen where tapping a row flips its isSelected flag and writes
 * the section back through the repository. Whenever the observed section list emits,
 * updateSectionItems rebuilds the rows. Selected sections come first, then unselected ones, and
 * each group is sorted by title. A synthetic header row goes before each group that is not empty.
 * Header rows carry HEADER_SECTION_TYPE as their type, and both getItemViewType and the click
 * guard rely on that marker. Observation starts at construction and is removed when the adapter is
 * detached from its RecyclerView.
 */
package dk.tv2.android.core.ui.section

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.section.viewholder.SectionSettingsHeaderViewHolder
import dk.tv2.android.core.ui.section.viewholder.SectionSettingsViewHolder

class SectionSettingsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionClickListener {

    companion object {
        private const val HEADER_SECTION_TYPE = "custom_header_section_type"
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
        /**
         * The two header ids end in _1 and _2, so the headers stay distinct. Their shared type is
         * what marks them as header rows.
         */
        private val SELECTED_HEADER_SECTION = Section("${HEADER_SECTION_TYPE}_$TYPE_HEADER",
                "Vises i seneste nyt", HEADER_SECTION_TYPE)
        private val UNSELECTED_HEADER_SECTION = Section("${HEADER_SECTION_TYPE}_${TYPE_HEADER + 1}",
                "Andre emner", HEADER_SECTION_TYPE)
    }

    private val sectionsRepository = CoreDomain.getSectionController(context).sectionRepository
    private val items: MutableList<Section> = mutableListOf()
    private val sectionsList = sectionsRepository.observeSectionsList()
    private val sectionsObserver = Observer(::updateSectionItems)

    init {
        sectionsList.observeForever(sectionsObserver)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        sectionsList.observeForever(sectionsObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        sectionsList.removeObserver(sectionsObserver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> SectionSettingsViewHolder(
                    view = inflater.inflate(R.layout.item_select_section, parent, false),
                    sectionClickListener = this)
            TYPE_HEADER -> SectionSettingsHeaderViewHolder(inflater.inflate(R.layout.item_header_section, parent, false))
            else -> {
                // Reached only if getItemViewType returned something other than TYPE_ITEM or
                // TYPE_HEADER.
                throw Exception("Unknown view holder type!")
            }
        }
    }

    override fun onSectionClicked(section: Section) {
        // Headers are not real sections, so without this guard a header's flag would be flipped
        // and sent to the repository.
        if (section.type == HEADER_SECTION_TYPE)
            return
        // Mutates the displayed Section in place. The row order is not changed here; it is only
        // re-sorted when the observer next receives a list.
        section.isSelected = !section.isSelected
        sectionsRepository.updateSection(section)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
            if (items[position].type == HEADER_SECTION_TYPE)
                TYPE_HEADER
            else
                TYPE_ITEM

    private fun firstNonSelectedIndex(): Int {
        // Counts the selected rows. It is only correct while no header is in items, which is why
        // updateSectionItems calls it before inserting either header. With 2 selected out of 5, it
        // returns 2, the index of the first unselected row.
        return items.filter { it.isSelected }.size // return the next location after the selected items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = items[position]
        when (holder) {
            is SectionSettingsViewHolder -> {
                holder.bind(section)
            }
            is SectionSettingsHeaderViewHolder -> {
                holder.bind(section.title)
            }
        }
    }

    private fun updateSectionItems(sectionItems: List<Section>) {
        // Title descending, then a stable sort that puts unselected first, then reversed: selected
        // first, and each group in ascending title order. For example, B(selected), A, C(selected)
        // becomes A,B,C, then C,B,A, then A,C,B, and finally B,C,A.
        val sortedItems = sectionItems.sortedBy(Section::title).reversed().sortedBy(Section::isSelected).reversed()

        val numberOfSelected = sectionItems.filter { it.isSelected }.size
        items.clear()
        items.addAll(sortedItems)

        // The "other" header is inserted before the selected header so the index from
        // firstNonSelectedIndex is not shifted by one.
        if (numberOfSelected < sectionItems.size) {
            // Add "other" category
            items.add(firstNonSelectedIndex(), UNSELECTED_HEADER_SECTION)
        }
        // With 2 selected out of 5, the rows become: selected header, 2 sections, other header, 3
        // sections, 7 in total. An empty list gets no headers.
        if (numberOfSelected > 0) {
            items.add(0, SELECTED_HEADER_SECTION)
        }

        notifyDataSetChanged()
    }
}
