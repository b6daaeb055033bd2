/*
 * Loads teaser sections from the teasers API on a coroutine scope, turns each into an entity,
 * drops sections without items, and publishes the list through LiveData, with failures sent to a
 * separate error stream. getTeasers first converts the request type into a type, section and
 * region triple through getParams, then tags the call with a request number so that only the
 * newest call's result is published. updateTeasersList edits the list stored by an earlier
 * successful fetch and publishes it again. Both methods lock on the repository instance to guard
 * the stored list and the request counter.
 */
package dk.tv2.android.core.domain.usecase.teaser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.data.network.mapper.teaser.toEntity
import dk.tv2.android.core.domain.entity.teaser.TeaserItems
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.entity.teaser.TeaserServiceMessage
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TeaserRepository(
    private val newTeasersApi: NewTeasersApi,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope()
) {

    /**
     * Latest published sections; values are set with postValue because they come from a coroutine.
     */
    val _teaserLivedata = MutableLiveData<List<TeaserSection>>()
    private var teasers: MutableList<TeaserSection> = mutableListOf()
    /**
     * Grows by one on each getTeasers call, including calls with no network request; read and
     * written only under the instance lock.
     */
    private var requestId = 0
    private val _errorMessage = SingleLiveData<ErrorMessage>()

    fun getErrorMessage(): LiveData<ErrorMessage> {
        return _errorMessage
    }

    fun getTeasers(
        type: String,
        sectionIds: List<String>,
        regionIds: String,
        app: String,
        platform: String = "android",
        size: String,
        hasPlay: Boolean,
        wasServiceMessageClosed: Boolean
    ) {
        val (first, second, third) = getParams(type, regionIds, sectionIds)
        // If call A gets id 1 and call B gets id 2, a late reply to A finds requestId equal to 2
        // and is dropped.
        val id = synchronized(this) { ++requestId }
        // An unknown type makes getParams return an empty type, so an empty list is posted without
        // a request; the raised id also drops any reply still pending.
        if (first.isNotEmpty()) {
            customCoroutineScope.launch {
                try {
                    val teaserData = newTeasersApi.getTeasers(
                        first,
                        second,
                        third,
                        app,
                        platform,
                        size,
                        hasPlay
                    )
                    val result = teaserData.map {
                        it.toEntity(wasServiceMessageClosed)
                    }.filter { it.items.isNotEmpty() }.toMutableList()
                    // Inside launch, plain this is the coroutine scope, so the lock must name the
                    // repository to match the other locks.
                    synchronized(this@TeaserRepository) {
                        if (id == requestId) {
                            teasers = result
                            _teaserLivedata.postValue(teasers)
                        }
                    }
                } catch (error: Exception) {
                    // Errors are posted whatever the request id, so a stale call can still report
                    // a failure.
                    _errorMessage.postValue(ErrorMessage("fetching sections", error.message ?: ""))
                }
            }
        } else _teaserLivedata.postValue(listOf())
    }

    fun updateTeasersList(position: Int) {
        synchronized(this) {
            // Requires a stored section at position whose first item is TeaserItems starting with
            // a TeaserServiceMessage; otherwise an index or cast exception is thrown.
            val item = (teasers[position].items[0] as TeaserItems).items[0] as TeaserServiceMessage
            item.isVisible = false
            // The same list instance is posted again after its message item is changed in place.
            _teaserLivedata.postValue(teasers)
        }
    }

    /**
     * For example, regional with sections a and b and region r1 gives (section, "a,b", r1);
     * mostread gives only its own type, with empty sections and regions.
     */
    private fun getParams(type: String, regionIds: String, sectionIds: List<String>): Triple<String, String, String> {
        var deTy = ""
        var deSi = ""
        var deRe = ""
        when (type) {
            TYPE_LATEST -> {
                deTy = type
                deSi = sectionIds.joinToString(",")
                deRe = regionIds
            }
            TYPE_SECTION -> {
                deTy = TYPE_SECTION
                deSi = sectionIds.joinToString(",")
            }
            TYPE_EVENT -> {
                deTy = TYPE_SECTION
                deSi = sectionIds.joinToString(",")
            }
            TYPE_SPORT -> {
                deTy = TYPE_SECTION
                deSi = sectionIds.joinToString(",")
            }
            TYPE_REGIONAL -> {
                deTy = TYPE_SECTION
                deSi = sectionIds.joinToString(",")
                deRe = regionIds
            }
            TYPE_MOST_READ -> deTy = type
            TYPE_TOP_STORY -> deTy = type
        }
        return Triple(deTy, deSi, deRe)
    }

    companion object {
        private const val TEASER_SHORTCUT_POSITION = 0
        private const val TYPE_EVENT = "event"
        private const val TYPE_LATEST = "latest"
        private const val TYPE_MOST_READ = "mostread"
        private const val TYPE_REGIONAL = "regional"
        private const val TYPE_SECTION = "section"
        private const val TYPE_SPORT = "sport"
        private const val TYPE_TOP_STORY = "topstory"
    }
}
