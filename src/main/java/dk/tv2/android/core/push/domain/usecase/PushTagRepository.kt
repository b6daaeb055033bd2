package dk.tv2.android.core.push.domain.usecase

import androidx.lifecycle.asFlow
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.push.domain.data.network.PushTagApi
import dk.tv2.android.core.domain.data.network.mapper.push.toEntity
import dk.tv2.android.core.domain.entity.push.PushTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import timber.log.Timber

/**
 * The push topics (tags) from the core service and the user's choice of them, kept in CoreDB.
 */
class PushTagRepository(
    coreDB: CoreDB,
    retrofit: Retrofit,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    private val pushTagDao = coreDB.pushTags()
    private val pushTagApi = PushTagApi(retrofit)

    /**
     * Fetches the app's tags in the background. A tag seen for the first time is stored selected;
     * a known tag gets the new texts and keeps the user's choice.
     */
    fun fetchPushTagsInCore(appId: String) {
        coroutineScope.launch {
            try {
                val existingTags = pushTagDao.getAllPushTags().associateBy { it.tag }
                pushTagApi.getPushTags(appId).map { it.toEntity() }.forEach { pushTag ->
                    val existing = existingTags[pushTag.tag]
                    if (existing != null) {
                        existing.description = pushTag.description
                        existing.sectionId = pushTag.sectionId
                        existing.name = pushTag.name
                        existing.isPrimary = pushTag.isPrimary
                        pushTagDao.updatePushTag(existing)
                    } else {
                        pushTag.isSelected = true
                        pushTagDao.insertPushTag(pushTag)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Emits the stored tags now and after every change.
     */
    fun observePushTags(): Flow<List<PushTag>> = pushTagDao.observePushTags().asFlow()

    suspend fun setPushTagSelected(tag: String, isSelected: Boolean) {
        pushTagDao.setSelectedPushTagsFromId(tag, if (isSelected) 1 else 0)
    }
}
