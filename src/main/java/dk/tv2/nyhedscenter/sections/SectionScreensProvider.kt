/*
 * Turns a possibly null section into its tab pairs through SectionTabsFactory, or into an empty
 * list when there is no section.
 */
package dk.tv2.nyhedscenter.sections

import androidx.fragment.app.Fragment

import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.util.SectionTabsFactory

class SectionScreensProvider {


    fun getScreenForSection(section: Section?) : List<Pair<String, Fragment>> {
        return section?.let { SectionTabsFactory.makeSectionScreen(it) } ?: emptyList()
    }
}
