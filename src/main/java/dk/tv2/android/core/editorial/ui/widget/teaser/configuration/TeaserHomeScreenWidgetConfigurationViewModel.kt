/*
 * Loads the subjects for one home screen widget's configuration screen and publishes them split
 * into selected and unselected groups. onRefresh must run first, because it records the widget id
 * and fills the subjects flow from the subject repository and the widget's stored selection.
 * Clicks go to handleSubjectClick with this view model, which can read its internal repository and
 * widget id.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser.configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository

import javax.inject.Inject

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TeaserHomeScreenWidgetConfigurationViewModel @Inject constructor(
    internal val widgetRepository: TeaserHomeScreenWidgetRepository,
    private val subjectRepository: SubjectRepository,
) : ViewModel() {

    /**
     * Keyed by isSelected. A key is absent when no subject falls in that group, and the map starts
     * empty.
     */
    private val _subjects = MutableStateFlow(persistentMapOf<Boolean, List<SubjectEntity>>())
    val subjects = _subjects.asStateFlow()

    // -1 until a widget id has been set by onRefresh
    internal var appWidgetId: Int = -1

    fun onRefresh(appWidgetId: Int) {
        this.appWidgetId = appWidgetId

        viewModelScope.launch {
            val allSubjects = subjectRepository.getAllSubjects()
            val selectedSubjects = widgetRepository.fetchSelectedSubjectsById(appWidgetId)

            // Example: subjects A, B, C with stored selection B give {false=[A, C], true=[B]}.
            // Matching is by id only, and the original order is kept within each group.
            _subjects.value = allSubjects
                .map { subject: SubjectEntity ->
                    val isSelected = selectedSubjects
                        .any {
                           it.id == subject.id
                        }
                    subject.copy(isSelected = isSelected)
                }
                .groupBy {
                    it.isSelected
                }
                .toPersistentMap()
        }
    }

    fun onSubjectClick(subject: SubjectEntity) {
        viewModelScope.launch {
            handleSubjectClick(subject = subject, viewModel = this@TeaserHomeScreenWidgetConfigurationViewModel)
        }
    }
}
