/*
 * Callback through which section row view holders report a tapped section.
 */
package dk.tv2.android.core.ui.section

import dk.tv2.android.core.domain.entity.section.appservice.Section

interface SectionClickListener {
    fun onSectionClicked(section: Section)
}
