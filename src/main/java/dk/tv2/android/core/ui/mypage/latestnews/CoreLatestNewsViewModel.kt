package dk.tv2.android.core.ui.mypage.latestnews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The subjects the latest-news feed can be limited to, and the user's choice of them; the chosen
 * subjects go into the newslist request.
 */
@HiltViewModel
class CoreLatestNewsViewModel @Inject constructor(
    private val subjectRepository: SubjectRepository,
) : ViewModel() {
    private val _subjects = MutableStateFlow<List<SubjectEntity>>(emptyList())
    val subjects: StateFlow<List<SubjectEntity>> = _subjects.asStateFlow()

    init {
        viewModelScope.launch {
            _subjects.value = subjectRepository.getAllSubjects()
        }
    }

    fun onSubjectClick(subject: SubjectEntity, isSelected: Boolean) {
        val updated = subject.copy(isSelected = isSelected)
        _subjects.update { subjects -> subjects.map { if (it.id == updated.id) updated else it } }
        viewModelScope.launch {
            subjectRepository.updateSubject(updated)
        }
    }
}
