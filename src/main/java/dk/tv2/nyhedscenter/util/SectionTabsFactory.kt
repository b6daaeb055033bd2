/*
 * Builds the ordered tab list for a section screen, with the section's news flow tab first and
 * then one web tab per URL tab, each paired with its title.
 */
package dk.tv2.nyhedscenter.util

import androidx.fragment.app.Fragment
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.flow.NewFlowFragment
import dk.tv2.nyhedscenter.web.WebFragment

object SectionTabsFactory {

    fun makeSectionScreen(section: Section): List<Pair<String, Fragment>> {
        val items = mutableListOf(makeDefaultSection(section))
        appendUrlTabs(items, section)
        return items
    }

    // Url tabs are placed after the default news tab
    private fun appendUrlTabs(items: MutableList<Pair<String, Fragment>>, section: Section) {
        // Inserting at index + 1 keeps the URL tabs in their own order right after the news tab,
        // so urlTabs [A, B] give [news, A, B].
        section.urlTabs.forEachIndexed { index, urlTab ->
            items.add(index + 1, urlTab.title to WebFragment.newInstance(urlTab.url))
        }
    }

    private fun makeDefaultSection(section: Section): Pair<String, Fragment> {
        return section.title to makeNewsFragment(section)
    }

    private fun makeNewsFragment(section: Section): Fragment {
        return NewFlowFragment.newInstance(section)
    }
}
