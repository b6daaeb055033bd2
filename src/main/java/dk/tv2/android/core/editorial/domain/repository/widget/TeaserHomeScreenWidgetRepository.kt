/*
 * Loads the teasers for a home-screen widget and stores which subjects each widget filters on.
 * initAppWidget should run first: it records the widget id and the widget's database row, and
 * fetchItems uses that id to look up the selected subjects. Before that call, fetchItems asks the
 * service with no subject filter. Results are published through state.
 */
package dk.tv2.android.core.editorial.domain.repository.widget

import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetDao
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetEntity
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetSubjectEntity
import dk.tv2.android.core.editorial.domain.data.network.api.WidgetEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.GenericNewsTeaser
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The teasers of one home-screen widget (set by initAppWidget), limited to the subjects chosen for
 * it.
 */
class TeaserHomeScreenWidgetRepository @Inject constructor(
    private val widgetApi: WidgetEditorialApi,
    private val widgetDao: TeaserHomeScreenWidgetDao,
) {
    private val _state = MutableStateFlow(TeaserHomeScreenWidgetState())
    val state: StateFlow<TeaserHomeScreenWidgetState> = _state.asStateFlow()

    /**
     * Only one widget id is held at a time. A later initAppWidget replaces it for every following
     * fetch.
     */
    private var appWidgetId: Int? = null

    suspend fun initAppWidget(appWidgetId: Int) {
        this.appWidgetId = appWidgetId
        widgetDao.insertWidget(TeaserHomeScreenWidgetEntity(appWidgetId))
    }

    /**
     * Fetches the widget's teasers; on failure the items shown stay.
     */
    suspend fun fetchItems() {
        // Selected subject ids are joined with commas: subjects a and b give "a,b", and none gives
        // null rather than "". This lookup runs outside the try, so a DAO failure reaches the
        // caller.
        val subjects = appWidgetId
            ?.let { fetchSelectedSubjectsById(it) }
            ?.joinToString(",") { it.id }
            ?.takeIf { it.isNotEmpty() }
        try {
            val content = widgetApi.getWidgetTeasers(subjects)
            // Views that are not a GenericNewsTeaser become null through the safe cast. They are
            // dropped, along with any teaser for which fromGenericNewsTeaser returns null.
            val items = content.views.orEmpty()
                .mapNotNull { TeaserHomeScreenWidgetItem.fromGenericNewsTeaser(it as? GenericNewsTeaser) }
            _state.value = TeaserHomeScreenWidgetState(items = items)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun fetchSelectedSubjectsById(appWidgetId: Int): List<SubjectEntity> =
        widgetDao.getSelectedSubjects(appWidgetId)

    /**
     * Selecting a subject inserts the widget–subject pair and deselecting deletes it. fetchItems
     * sees the change on its next call.
     */
    suspend fun setSubjectSelected(appWidgetId: Int, subjectId: String, isSelected: Boolean) {
        if (isSelected) {
            widgetDao.insertSubject(TeaserHomeScreenWidgetSubjectEntity(appWidgetId, subjectId))
        } else {
            widgetDao.deleteSubject(appWidgetId, subjectId)
        }
    }

    /**
     * Removes the widget row and its subject rows. The held appWidgetId and the current state are
     * left unchanged.
     */
    suspend fun deleteAppWidgetById(appWidgetId: Int) {
        widgetDao.deleteWidgetAndSubjects(appWidgetId)
    }
}
