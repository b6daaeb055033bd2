/*
 * Mirrors the push tag repository onto the Airship channel's tags: init starts a main-scope
 * collector, splits each emitted list by isSelected, and applies selected tags as additions and
 * the rest as removals in one edit.
 */
package dk.tv2.nyhedscenter.util.push

import com.urbanairship.UAirship
import dk.tv2.android.core.push.domain.usecase.PushTagRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Singleton
class AirshipController @Inject constructor(
    private val pushTagRepository: PushTagRepository,
) {

    fun init() {
        MainScope().launch {
            // collectLatest abandons an older list still being handled once a newer one arrives.
            pushTagRepository.observePushTags().collectLatest { tags ->
                val (subscribedTags, unsubscribedTags) = tags.partition { it.isSelected }
                updateSubscriptions(subscribedTags.map { it.tag }.toSet(), unsubscribedTags.map { it.tag }.toSet())
            }
        }
    }

    private fun updateSubscriptions(subscribedTags: Set<String>, unsubscribedTags: Set<String>) {
        // Tags absent from both sets stay on the channel unchanged.
        UAirship.shared()
            .channel
            .editTags()
            .addTags(subscribedTags)
            .removeTags(unsubscribedTags)
            .apply()
    }
}
