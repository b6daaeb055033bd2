/*
 * Picks the display title for a section: top-story sections get one localized string read once at
 * construction, and every other section shows its own title.
 */
package dk.tv2.nyhedscenter.sections

import android.content.res.Resources
import dk.tv2.android.core.domain.entity.section.SectionType
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.R

internal class SectionTitleFormatter(resources: Resources) {

    private val topStoriesTitle: String = resources.getString(R.string.tab_top_stories)

    fun format(section: Section): String {
        return if (section.type == SectionType.TOPSTORY.value) {
            topStoriesTitle
        } else {
            section.title
        }
    }
}
