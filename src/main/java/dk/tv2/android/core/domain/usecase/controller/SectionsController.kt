package dk.tv2.android.core.domain.usecase.controller

import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository

/**
 * Thin delegate over the sections repository; every query reads the repository directly, so
 * nothing is cached here.
 */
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

    override fun getTopStorySectionId(): String {
        return coreSectionsRepository.getTopStorySectionId()
    }

    override fun getSelectedSections(): List<Section> {
        return coreSectionsRepository.getSelectedSections()
    }

    override fun setAllSectionsSelected() {
        coreSectionsRepository.setAllSectionsSelected()
    }

    override fun getFrontPageSections(): List<Section> {
        return coreSectionsRepository.getFrontPageSections()
    }

    override fun getAllSections(): List<Section> {
        return coreSectionsRepository.getAllSections()
    }

    override fun getNewSections(): List<Section> {
        return coreSectionsRepository.getNewSections()
    }

    override fun hasNewSections(): Boolean {
        return coreSectionsRepository.hasNewSections()
    }

    /**
     * Exposes the repository itself, so callers can reach operations this interface does not
     * offer.
     */
    override fun getSectionRepository(): SectionsRepository {
        return coreSectionsRepository
    }

    /**
     * This is the only call that uses the app identifier; the repository receives its id, not the
     * wrapper.
     */
    override fun fetchSections() {
        coreSectionsRepository.fetchSections(appIdentifier.id)
    }
}
