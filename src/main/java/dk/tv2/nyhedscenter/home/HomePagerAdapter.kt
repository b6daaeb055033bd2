/*
 * Turns a replaceable list of sections into pager pages, with a new flow fragment for each section
 * and the section's title as its tab label.
 */
package dk.tv2.nyhedscenter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.flow.NewFlowFragment

class HomePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val sections: MutableList<Section> = mutableListOf()

    /**
     * Replaces the whole list, then notifies the pager so that it reads the count and titles
     * again.
     */
    fun updateItems(sectionsList: List<Section>) {
        sections.clear()
        sections.addAll(sectionsList)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Rejects positions past the current list; for example, with three sections, position 3
        // throws.
        if(sections.isEmpty() || position > sections.lastIndex) throw IllegalStateException("Requested tab position does not exist")

        val nextFlowFragment = NewFlowFragment.newInstance(sections[position])
        return nextFlowFragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return sections[position].title
    }

    override fun getCount(): Int = sections.size
}
