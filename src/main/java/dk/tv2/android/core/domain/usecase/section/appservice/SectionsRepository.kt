/*
 * Keeps a local store of sections in step with a remote list and answers queries about it.
 * fetchSections and the write methods start coroutines on the injected dispatcher and return at
 * once. The query methods block the calling thread with runBlocking until the DAO answers.
 * Failures are caught and posted as an ErrorMessage on the shared errorMessage stream, and the
 * caller gets an empty or default value instead. The top story, most read and latest types are
 * kept apart: getFrontPageSections keeps only those, while getSelectedSections and
 * observeSectionsList leave them out.
 */
package dk.tv2.android.core.domain.usecase.section.appservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import dk.tv2.android.core.domain.data.database.section.SectionDao
import dk.tv2.android.core.domain.data.network.api.appservice.SectionApi
import dk.tv2.android.core.domain.data.network.mapper.appservice.section.toEntity
import dk.tv2.android.core.domain.entity.section.SectionType
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SectionsRepository(
    private val sectionApi: SectionApi,
    private val sectionsProvider: SectionDao,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Filled with postValue, so background coroutines can report into it; outside code sees only
     * the read-only errorMessage.
     */
    private val _errorMessage = SingleLiveData<ErrorMessage>()
    val errorMessage: LiveData<ErrorMessage> get() = _errorMessage

    fun fetchSections(appIdentifier: String) {
        // Nothing is returned to the caller; results reach the UI only through DAO-backed
        // observers such as observeSectionsList, or through errorMessage.
        GlobalScope.launch(dispatcher) {
            try {
                val sectionInfoResponses = sectionApi.getSections(appIdentifier)
                val sectionInfoModels = sectionInfoResponses.map { it.toEntity() }
                val databaseSectionModels = sectionsProvider.getAllSections()

                // An empty store is the only case where fetched sections are marked selected and
                // shown before they are inserted.
                if (databaseSectionModels.isEmpty()) {
                    // db is empty, this must mean that the application is first time started.
                    // We insert all fetched sections and add them to the selected ones
                    sectionInfoModels.forEach {
                        it.isSelected = true
                        it.hasBeenShown = true
                    }
                    sectionsProvider.insertAllSections(sectionInfoModels)
                } else {
                    val existingSectionModels = sectionsProvider.getAllSections()

                    // delete sections that are no longer returned from the backend (deleted sections)
                    val sectionInfoModelIds = sectionInfoModels.map { it.sectionId }
                    // Example: remote ids [a, b] and stored ids [a, c] give deletedSections = [c].
                    val deletedSections = existingSectionModels.filter { it.sectionId !in sectionInfoModelIds }
                    deletedSections.forEach {
                        sectionsProvider.deleteSection(it)
                    }

                    // update title, color, sort order, type and tabs for sections not deleted (retrieved ones and from db)
                    val newDatabaseSectionModels = sectionsProvider.getAllSections()
                    val newDatabaseSectionModelIds = newDatabaseSectionModels.map { it.sectionId }
                    val retrievedSections = sectionInfoModels.filter { it.sectionId in newDatabaseSectionModelIds }
                    // After the deletions every stored id is also a fetched id, so find normally
                    // matches. The empty, zero and TOPSTORY fallbacks apply only when it does not.
                    // Only these five fields are overwritten, so isSelected and hasBeenShown keep
                    // their stored values.
                    newDatabaseSectionModels.forEach { existingDatabaseSectionModels ->
                        val matchingSectionInfoModels = retrievedSections.find { section -> section.sectionId == existingDatabaseSectionModels.sectionId }
                        existingDatabaseSectionModels.color = matchingSectionInfoModels?.color ?: ""
                        existingDatabaseSectionModels.title = matchingSectionInfoModels?.title ?: ""
                        existingDatabaseSectionModels.sortOrder = matchingSectionInfoModels?.sortOrder ?: 0
                        existingDatabaseSectionModels.type = matchingSectionInfoModels?.type ?: SectionType.TOPSTORY.value
                        existingDatabaseSectionModels.sectionTabs = matchingSectionInfoModels?.sectionTabs ?: emptyList()
                        sectionsProvider.updateSection(existingDatabaseSectionModels)
                    }

                    // save newly fetched sections that is not already in db
                    val newSectionInfoModelIds = newDatabaseSectionModels.map { it.sectionId }
                    // Continuing the example, the store now holds [a], so only b is inserted. Its
                    // isSelected and hasBeenShown are left as toEntity set them, unlike on first
                    // start.
                    val newSections = sectionInfoModels.filter { it.sectionId !in newSectionInfoModelIds }
                    sectionsProvider.insertAllSections(newSections)
                }
            } catch (e: Exception) {
                // Any exception from the network, the mapping or the DAO stops the sync where it
                // is. Deletes and updates already done stay in the store.
                _errorMessage.postValue(ErrorMessage("fetching sections", e.message ?: ""))
            }
        }
    }

    /**
     * Results come back in ascending sortOrder. sortedBy is stable, so ties keep the DAO's order.
     */
    fun getFrontPageSections(): List<Section> {
        return try {
            runBlocking {
                sectionsProvider.getAllSections().filter {
                    it.type in listOf(SectionType.TOPSTORY.value, SectionType.MOSTREAD.value, SectionType.LATEST.value )
                }.sortedBy { it.sortOrder }
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        }
    }

    fun getSection(sectionId: String): Section {
        return try {
            runBlocking {
                // A missing id throws inside runBlocking and is caught by the general handler. The
                // caller then gets a new Section() and an error carrying "No section with id".
                sectionsProvider.getAllSections().firstOrNull { it.sectionId == sectionId} ?: throw NullPointerException("No section with id")
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            Section()
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            Section()
        }
    }

    /**
     * Returns every stored section, front-page types included, in ascending sortOrder.
     */
    fun getAllSections(): List<Section> {
        return try {
            runBlocking {
                sectionsProvider.getAllSections().sortedBy { it.sortOrder }
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        }
    }

    /**
     * Selection comes from the DAO, and the three front-page types are then removed. The result
     * can be empty even when front-page sections are selected.
     */
    fun getSelectedSections(): List<Section> {
        return try {
            runBlocking {
                sectionsProvider.getSelectedSections().filterNot {
                    it.type in listOf(SectionType.TOPSTORY.value, SectionType.LATEST.value, SectionType.MOSTREAD.value )
                }.sortedBy { it.sortOrder }
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        }
    }

    fun observeSectionsList(): LiveData<List<Section>> {
        // The transform runs again each time the DAO's LiveData emits, so the list stays current
        // without another fetch.
        return sectionsProvider.observeOnAllSections().map { section ->
            section.filterNot {
                it.type in listOf(SectionType.TOPSTORY.value, SectionType.MOSTREAD.value, SectionType.LATEST.value)
            }.sortedBy {
                it.sortOrder
            }
        }
    }

    /**
     * Returns before the write happens and gives no completion signal. A later synchronous query
     * may still see the old state.
     */
    fun setSelectedSections(sections: List<Section>) {
        GlobalScope.launch(dispatcher) {
            try {
                sectionsProvider.insertAllSections(sections)
            } catch (e: Exception) {
                _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    /**
     * Runs asynchronously like setSelectedSections, and any failure is reported only through
     * errorMessage.
     */
    fun updateSection(section: Section) {
        GlobalScope.launch(dispatcher) {
            try {
                sectionsProvider.updateSection(section)
            } catch (e: Exception) {
                _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    /**
     * True as soon as any section is stored, including front-page sections.
     */
    fun areSectionLoaded(): Boolean {
        return try {
            runBlocking {
                sectionsProvider.getAllSections().isNotEmpty()
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            false
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            false
        }
    }

    fun getTopStorySectionId(): String {
        return try {
            runBlocking {
                // first() throws NoSuchElementException when no top-story section is stored. The
                // caller then gets "" and an error message.
                sectionsProvider.getAllSections().filter { it.type == SectionType.TOPSTORY.value }.first().sectionId
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            ""
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            ""
        }
    }

    fun setAllSectionsSelected() {
        // The check blocks through getSelectedSections, which ignores front-page types. If only
        // front-page sections are selected, everything gets selected.
        if(getSelectedSections().isEmpty()) {
            GlobalScope.launch(dispatcher) {
                try {
                    sectionsProvider.setAllSectionSelected()
                } catch (e: Exception) {
                    _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
                }
            }
        }
    }

    fun hasNewSections(): Boolean {
        return try {
            runBlocking {
                // Only the number of rows returned is used.
                sectionsProvider.isThereNewSections().size > 0
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            false
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            false
        }
    }

    fun getNewSections(): List<Section> {
        return try {
            runBlocking {
                // Returned as the DAO gives it, without sorting or filtering.
                sectionsProvider.getNewSections()
            }
        } catch (e: InterruptedException) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
            listOf()
        }
    }
}
