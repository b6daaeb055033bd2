/*
 * Backs the section tab pager with a list of title and fragment pairs. updateItems replaces the
 * whole list and notifies the pager. Only the visible page's fragment is resumed.
 */
package dk.tv2.nyhedscenter.sections

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SectionPageViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val items: MutableList<Pair<String, Fragment>> = mutableListOf()

    override fun getCount(): Int = items.count()

    override fun getItem(position: Int): Fragment {
        // Positions past the end throw instead of returning a fragment. getPageTitle has no such
        // check.
        if(items.isEmpty() || position >= items.size)
            throw IllegalStateException("Requested tab position does not exist")

        return items[position].second
    }

    fun updateItems(screens: List<Pair<String, Fragment>>) {
        items.clear()
        items.addAll(screens)
        // Without this the pager keeps its old count and pages.
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].first

}
