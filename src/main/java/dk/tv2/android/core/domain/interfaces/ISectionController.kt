/*
 * Contract for a section catalogue backed by a SectionsRepository. It exposes new, selected,
 * front-page and all sections plus a top-story id. Callers can fetch sections, check whether they
 * are loaded or new, look one up by id and select all of them.
 */
package dk.tv2.android.core.domain.interfaces

import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository

interface ISectionController {
    val newSections: List<Section>
    val selectedSections: List<Section>
    val frontPageSections: List<Section>
    val allSections: List<Section>
    val sectionRepository: SectionsRepository
    val topStorySectionId: String

    fun setAllSectionsSelected()
    fun hasNewSections(): Boolean
    fun getSection(id: String): Section?
    fun areSectionsLoaded(): Boolean
    fun fetchSections()
}
