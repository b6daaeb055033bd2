/*
 * Keeps a local store of push tags in step with a remote API and offers reads and writes over it.
 * Writes and the remote sync launch coroutines on the injected scope and return at once, while
 * reads block the calling thread with runBlocking until the DAO answers. Any exception on either
 * path is caught and posted to a single-event error LiveData with an empty first field and the
 * exception message. After such an error, reads return their default value.
 */
package dk.tv2.android.core.domain.usecase.push

import androidx.lifecycle.LiveData
import dk.tv2.android.core.domain.data.database.pushtag.PushTagDao
import dk.tv2.android.core.domain.data.network.api.PushTagApi
import dk.tv2.android.core.domain.data.network.mapper.push.toEntity
import dk.tv2.android.core.domain.entity.push.PushState
import dk.tv2.android.core.domain.entity.push.PushTag
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PushTagRepository(
    private val pushTagApi: PushTagApi,
    private val pushTagProvider: PushTagDao,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope(),
) {
    /**
     * postValue lets coroutines on any thread report errors through this holder.
     */
    private val _errorLiveData = SingleLiveData<ErrorMessage>()
    val observeErrorMessage: LiveData<ErrorMessage>
        get() = _errorLiveData

    /**
     * Merges remote tags into the store by tag string. Stored tags keep their selection, and
     * unknown tags are inserted as selected. For example, if the store holds "a" and the API
     * returns "a" and "b", then "a" is updated and "b" is inserted with isSelected true. A failure
     * partway through leaves earlier writes in place.
     */
    fun fetchPushTags(identifier: String) {
        customCoroutineScope.launch {
            try {
                val pushTags = pushTagApi.getPushTags(identifier).map { it.toEntity() }
                // The snapshot is taken once before the loop, so a tag that appears twice in one
                // response takes the insert branch both times.
                val existingPushTags = pushTagProvider.getAllPushTags().map { it.tag }

                pushTags.forEach { pushTag ->
                    if (existingPushTags.contains(pushTag.tag)) {
                        updateExistingPushTag(pushTag)
                    } else {
                        pushTag.isSelected = true // default selection to true for all newly discovered push tags
                        pushTagProvider.insertPushTag(pushTag)
                    }
                }
            } catch (e: Exception) {
                _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    fun updatePushTag(pushTag: PushTag) {
        customCoroutineScope.launch {
            try {
                pushTagProvider.updatePushTag(pushTag)
            } catch (e: Exception) {
                _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    fun setSelectedPushTags(pushTags: List<PushTag>) {
        customCoroutineScope.launch {
            try {
                pushTagProvider.setSelectedPushTags(pushTags)
            } catch (e: Exception) {
                _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    /**
     * Writes 1 for each selected identifier before writing 0 for each unselected one, so an
     * identifier in both lists ends as 0.
     */
    fun setSelectedPushTagsFromIdentifier(selectedPushTags: List<String>, unSelectedPushTags: List<String>) {
        customCoroutineScope.launch {
            try {
                selectedPushTags.forEach {
                    pushTagProvider.setSelectedPushTagsFromId(it, 1)
                }
                unSelectedPushTags.forEach {
                    pushTagProvider.setSelectedPushTagsFromId(it, 0)
                }
            } catch (e: Exception) {
                _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
            }
        }
    }

    /**
     * Returns an empty list if the DAO call throws.
     */
    fun getAllPushTags(): List<PushTag> {
        var pushTags = listOf<PushTag>()
        try {
            runBlocking {
                pushTags = pushTagProvider.getAllPushTags()
            }
        } catch (e: Exception) {
            _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
        }
        return pushTags
    }

    /**
     * The stored int maps as 1 to subscribed and 0 to unsubscribed, with any other value, or an
     * exception, giving not found.
     */
    fun getPushStateForSection(sectionId: String): PushState {
        var pushState = PushState.PUSH_STATE_NOT_FOUND
        try {
            runBlocking {
                pushState = pushTagProvider.getPushStateForSection(sectionId).let {
                    when (it) {
                        1 -> {
                            PushState.PUSH_STATE_SUBSCRIBED
                        }
                        0 -> {
                            PushState.PUSH_STATE_UNSUBSCRIBED
                        }
                        else -> {
                            PushState.PUSH_STATE_NOT_FOUND
                        }
                    }
                }
            }
        } catch (e: Exception) {
            _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
        }
        return pushState
    }

    /**
     * A failed lookup returns a default-constructed PushTag, which only the error LiveData tells
     * apart from a real result.
     */
    fun getPushTagForSection(sectionIdentifier: String): PushTag {
        var pushTag = PushTag()
        try {
            runBlocking {
                pushTag = pushTagProvider.getPushTagBySectionId(sectionIdentifier)
            }
        } catch (e: Exception) {
            _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
        }
        return pushTag
    }

    fun getPushTag(tag: String): PushTag {
        var pushTag = PushTag()
        try {
            runBlocking {
                pushTag = pushTagProvider.getPushTagByIdentifier(tag)
            }
        } catch (e: Exception) {
            _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
        }
        return pushTag
    }

    fun getSelectedPushTags(): List<PushTag> {
        var pushTags = listOf<PushTag>()
        try {
            runBlocking {
                pushTags = pushTagProvider.getSelectedPushTags()
            }
        } catch (e: Exception) {
            _errorLiveData.postValue(ErrorMessage("", e.message ?: ""))
        }
        return pushTags
    }

    fun observePushtags(): LiveData<List<PushTag>> {
        return pushTagProvider.observePushTags()
    }

    /**
     * Copies only the description, section id and name onto the stored row so its selection
     * survives. updatePushTag then launches a separate coroutine, so this write isn't awaited and
     * its errors aren't caught by fetchPushTags.
     */
    private suspend fun updateExistingPushTag(pushTag: PushTag) {
        val existingPushTag = pushTagProvider.getPushTagByIdentifier(pushTag.tag)
        existingPushTag.description = pushTag.description
        existingPushTag.sectionId = pushTag.sectionId
        existingPushTag.name = pushTag.name
        updatePushTag(existingPushTag)
    }
}
