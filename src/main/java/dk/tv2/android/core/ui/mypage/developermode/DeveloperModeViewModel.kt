/*
 * Holds the developer-mode screen's state in a StateFlow and routes the screen's clicks back into
 * this view model. On creation it loads the analytics and native-ad debug flags and the current
 * server endpoint, then clears the loading flag. Each click handler stores a setting and mirrors
 * it into the state.
 */
package dk.tv2.android.core.ui.mypage.developermode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.ad.domain.repository.AdRepository
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeveloperModeViewModel @Inject constructor(
    private val adRepository: AdRepository,
    private val serverEndpointRepository: ServerEndpointRepository
) : ViewModel() {
    /**
     * The state carries references to the private handlers, so the UI triggers changes through the
     * state object itself.
     */
    private val _state = MutableStateFlow(
        DeveloperModeState(
            onEndpointClick = ::onEndpointClick,
            onIsDebugAnalyticsClick = ::onIsDebugAnalyticsClick,
            onIsDebugNativeAdClick = ::onIsDebugNativeAdClick,
        )
    )
    val state: StateFlow<DeveloperModeState> = _state.asStateFlow()

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            // With no shared Analytics instance, the flag reads as false.
            val isDebugAnalytics = Analytics.shared?.isDebugAnalytics ?: false
            val isDebugNativeAd = adRepository.getIsDebugNativeAd()
            val currentEndpoint = serverEndpointRepository.getServerEndpoint()

            _state.update {
                it.copy(
                    isDebugAnalytics = isDebugAnalytics,
                    isDebugNativeAd = isDebugNativeAd,
                    isLoading = false,
                    currentServerEndpoint = currentEndpoint,
                )
            }
        }
    }

    private fun onEndpointClick(endpoint: ServerEndpoint) {
        viewModelScope.launch {
            // The chosen endpoint appears in the state before it is stored, and updateApp is set
            // only after updateServerEndpoint returns.
            _state.update { it.copy(currentServerEndpoint = endpoint) }
            serverEndpointRepository.updateServerEndpoint(endpoint)
            _state.update { it.copy(updateApp = true) }
        }
    }

    private fun onIsDebugNativeAdClick() {
        viewModelScope.launch {
            // The toggle is derived from the current state, so false becomes true, is stored, and
            // is then mirrored into the state.
            val newIsDebugNativeAd = !_state.value.isDebugNativeAd
            adRepository.setIsDebugNativeAd(newIsDebugNativeAd)
            _state.update { it.copy(isDebugNativeAd = newIsDebugNativeAd) }
        }
    }

    private fun onIsDebugAnalyticsClick() {
        // Unlike the other handlers, this one launches no coroutine and sets the flag directly on
        // Analytics.shared.
        val newIsDebugAnalytics = !_state.value.isDebugAnalytics
        Analytics.shared?.isDebugAnalytics = newIsDebugAnalytics
        _state.update { it.copy(isDebugAnalytics = newIsDebugAnalytics) }
    }
}
