/*
 * Implements the section controller interface as a thin layer over the sections repository,
 * forwarding its queries and selection changes to it. The only value it supplies itself is the app
 * identifier, whose id is passed along when fetchSections runs. Property getters call the
 * repository on every access instead of caching a result. The repository is also exposed directly,
 * so callers can reach it without going through this controller.
 */
package dk.tv2.android.core.domain.usecase.controller

import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository

internal class SectionsController(
    private val appIdentifier: AppIdentifier,
    private val coreSectionsRepository: SectionsRepository
) : ISectionController {
    override fun getSection(id: String): Section {
        return coreSectionsRepository.getSection(id)
    }

    override fun areSectionsLoaded(): Boolean {
        return coreSectionsRepository.areSectionLoaded()
    }

    override val topStorySectionId: String get() {
        return coreSectionsRepository.getTopStorySectionId()
    }

    override val selectedSections: List<Section> get() {
        return coreSectionsRepository.getSelectedSections()
    }

    override fun setAllSectionsSelected() {
        coreSectionsRepository.setAllSectionsSelected()
    }

    override val frontPageSections: List<Section> get() {
        return coreSectionsRepository.getFrontPageSections()
    }

    override val allSections: List<Section> get() {
        return coreSectionsRepository.getAllSections()
    }

    override val newSections: List<Section> get() {
        return coreSectionsRepository.getNewSections()
    }

    override fun hasNewSections(): Boolean {
        return coreSectionsRepository.hasNewSections()
    }

    override val sectionRepository: SectionsRepository get() {
        return coreSectionsRepository
    }

    override fun fetchSections() {
        // The id is read from the app identifier at call time, not captured at construction.
        coreSectionsRepository.fetchSections(appIdentifier.id)
    }
}
