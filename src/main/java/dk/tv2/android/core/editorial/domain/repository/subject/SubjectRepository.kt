package dk.tv2.android.core.editorial.domain.repository.subject

import dk.tv2.android.core.common.coroutine.IOScope
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectDao
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.domain.data.network.api.SubjectEditorialApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SubjectRepository @Inject constructor(
    private val subjectApi: SubjectEditorialApi,
    private val subjectDao: SubjectDao,
    @IOScope private val coroutineScope: CoroutineScope,
) {
    init {
        // The stored subjects are brought up to date in the background as soon as the repository
        // exists.
        coroutineScope.launch { refreshSubjects() }
    }

    /**
     * Every subject, with the user's selection; fetched afresh when the service answers.
     */
    suspend fun getAllSubjects(): List<SubjectEntity> {
        refreshSubjects()
        return subjectDao.getAll()
    }

    suspend fun updateSubject(subject: SubjectEntity) {
        subjectDao.update(subject)
    }

    /**
     * The selected subjects' ids, comma-separated; empty when none is selected.
     */
    suspend fun getSelectedSubjectIdsString(): String =
        subjectDao.getSelected().joinToString(",") { it.id }

    /**
     * New subjects are added, gone ones removed; the selection of the others stays.
     */
    private suspend fun refreshSubjects() {
        try {
            val subjects = subjectApi.getSubjects()
            subjectDao.insertAll(subjects.map { SubjectEntity(id = it.id, title = it.title) })
            subjectDao.deleteAllExcept(subjects.map { it.id })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
