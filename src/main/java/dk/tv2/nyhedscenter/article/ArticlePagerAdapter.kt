/*
 * Backs a ViewPager2 with one ArticleFragment per article identifier, keeping a private identifier
 * list that updateItems replaces in full.
 */
package dk.tv2.nyhedscenter.article

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ArticlePagerAdapter(private val fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val articleIdentifiers = mutableListOf<String>()

    override fun getItemCount(): Int = articleIdentifiers.size

    override fun createFragment(position: Int): Fragment {
        return ArticleFragment.newInstance(articleIdentifiers[position])
    }

    /**
     * Clears and refills the list in place, then signals a full data change; an empty list leaves
     * the pager with zero pages.
     */
    fun updateItems(articleIdentifiersList: List<String>) {
        articleIdentifiers.clear()
        articleIdentifiers.addAll(articleIdentifiersList)
        notifyDataSetChanged()
    }
}
