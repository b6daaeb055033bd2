/*
 * Loads one banner group for the injected urn when created and exposes the banners, a loading flag
 * and an auto-scroll flag as read-only StateFlows. The fetch runs in viewModelScope. On success it
 * stores the list, clears loading and, if there are at least two banners, starts the ticker with
 * 3000, each tick setting the auto-scroll flag to true. The flag stays true until
 * onAutoScrollEventHandled resets it, and the ticker is cancelled in onCleared. getImageResource
 * is a stateless helper for choosing an image size.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.common.ticker.Ticker
import dk.tv2.android.core.sharedsport.domain.entity.bannergroup.BannerItem
import dk.tv2.android.core.sharedsport.domain.entity.bannergroup.BannerItemResource
import dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel(assistedFactory = BannerGroupViewModelFactory::class)
class BannerGroupViewModel @AssistedInject constructor(
    @Assisted private val urn: String,
    private val bannerGroupApi: BannerGroupApi
) : ViewModel() {

    private val ticker = Ticker()

    private val _banners = MutableStateFlow(persistentListOf<BannerItem>())
    val banners: StateFlow<ImmutableList<BannerItem>> = _banners.asStateFlow()

    /**
     * Starts as true so a collector sees loading before the fetch coroutine has set anything.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Because a StateFlow skips equal values, ticks that arrive while this is still true reach no
     * collector.
     */
    private val _autoScrollEvent = MutableStateFlow(false)
    val autoScrollEvent: StateFlow<Boolean> = _autoScrollEvent.asStateFlow()

    init {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Any exception is only logged. isLoading then becomes false and banners stay empty,
                // and auto-scroll never starts.
                _banners.value = bannerGroupApi.getBannerGroup(urn).banners.toPersistentList()
                _isLoading.value = false
                // Must follow the assignment to _banners, since startAutoScroll checks the size of
                // the loaded list.
                startAutoScroll()
            } catch (e: Exception) {
                Timber.e(e)
                _isLoading.value = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ticker.cancel()
    }

    fun onAutoScrollEventHandled() {
        _autoScrollEvent.value = false
    }

    private fun startAutoScroll() {
        // With zero or one banner there is nothing to rotate, so no ticker is started.
        if (_banners.value.size < 2) return
        viewModelScope.launch {
            ticker.start(3000) { onAutoScrollEvent() }
        }
    }

    private fun onAutoScrollEvent() {
        _autoScrollEvent.value = true
    }

    /**
     * Picks the smallest resource whose maxWidth fits the screen. With maxWidths 360, 720 and
     * 1080, a width of 400 gives 720. A width of 1200 fits none and gives the widest resource.
     * No resources gives null.
     */
    fun getImageResource(screenWidthDp: Int, bannerItem: BannerItem): BannerItemResource? {
        val matchingResource = bannerItem.resources.sortedBy { resource ->
            resource.maxWidth
        }.firstOrNull { imageResource ->
            screenWidthDp <= imageResource.maxWidth
        }
        if (matchingResource == null) {
            return bannerItem.resources.maxByOrNull { resource -> resource.maxWidth }
        }
        return matchingResource
    }
}
