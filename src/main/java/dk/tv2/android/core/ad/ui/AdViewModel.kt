/*
 * Drives one editorial ad slot. On creation it asks AdUseCase for a midscroll, adnami or banner
 * result and hands it to the matching strategy, and each strategy exposes its own UI state.
 * uiState combines the three states and shows the one chosen by adType, otherwise Loading. A debug
 * flag from the repository can replace the real request with a debug midscroll ad.
 */
package dk.tv2.android.core.ad.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.admanager.AdManagerAdView
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdType
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView
import dk.tv2.android.core.ad.domain.usecase.AdUseCase
import dk.tv2.android.core.ad.domain.usecase.AdUseCase.AdResult
import dk.tv2.android.core.ad.ui.adnami.AdnamiAdStrategy
import dk.tv2.android.core.ad.ui.banner.BannerAdStrategy
import dk.tv2.android.core.ad.ui.nativead.MidscrollAdStrategy
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.util.AppIdentifier
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Instances are built only through the assisted factory below, which supplies the targeting map
 * and the editorial item; Hilt injects the other dependencies.
 */
@HiltViewModel(assistedFactory = AdViewModel.Companion.AdViewModelFactory::class)
class AdViewModel @AssistedInject constructor(
    @Assisted("customTargeting") private val customTargeting: ImmutableMap<String, String>,
    @Assisted("item") private val item: EditorialAdView,
    appEnvironment: AppEnvironment,
    private val adUseCase: AdUseCase,
) : ViewModel() {

    /**
     * Ads follow the fragment's lifecycle everywhere except in the WEATHER app.
     */
    private val bannerAdStrategy = BannerAdStrategy(
        adDefinition = item.definition,
        isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER,
        isLiveBlogAd = item.isLiveBlogAd,
    )

    private val adnamiAdStrategy = AdnamiAdStrategy(
        adDefinition = item.definition,
        isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER,
        isLiveBlogAd = item.isLiveBlogAd,
        uuid = item.uuid,
    )

    private val midscrollAdStrategy = MidscrollAdStrategy(
        isFragmentAware = appEnvironment.appIdentifier != AppIdentifier.WEATHER,
        isLiveBlogAd = item.isLiveBlogAd,
        isTop = item.isTop(),
        uuid = item.uuid,
    )

    /**
     * This is a plain var, not a flow, so setting it emits nothing by itself; uiState only
     * reflects a new type once one of the strategy states emits afterwards.
     */
    private var adType: AdType? = null

    /**
     * WhileSubscribed(5000) keeps the combined upstream alive for 5 seconds after the last
     * collector leaves, so a quick resubscribe keeps the current state instead of restarting at
     * Loading.
     */
    val uiState: StateFlow<AdUiState> = combine(
        bannerAdStrategy.uiState,
        midscrollAdStrategy.uiState,
        adnamiAdStrategy.uiState,
    ) { bannerState, midscrollState, adnamiState ->
        when (adType) {
            AdType.Banner -> bannerState
            AdType.Midscroll -> midscrollState
            AdType.Adnami -> adnamiState
            else -> AdUiState.Loading(item.isLiveBlogAd)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = AdUiState.Loading(item.isLiveBlogAd),
    )

    /**
     * Read from the adnami strategy on every access rather than cached here.
     */
    val adnamiAd: AdManagerAdView?
        get() = adnamiAdStrategy.ad

    init {
        onCreated()
    }

    /**
     * Releases the midscroll and adnami strategies when the ViewModel is cleared; the banner
     * strategy gets no call here.
     */
    override fun onCleared() {
        super.onCleared()
        midscrollAdStrategy.destroy()
        adnamiAdStrategy.destroy()
    }

    private fun onCreated() {
        viewModelScope.launch {
            // When the debug flag is set, the real ad request is skipped entirely.
            if (initializeDebugMidscrollAd()) return@launch
            when (val result = adUseCase.getMidscrollOrAdnamiOrBannerAd(item.definition, midscrollAdStrategy, adnamiAdStrategy, customTargeting)) {
                is AdResult.Banner -> {
                    // adType is set before initialize so that the state the strategy then emits is
                    // routed through the right branch of uiState.
                    adType = AdType.Banner
                    bannerAdStrategy.initialize(result.request)
                }
                is AdResult.Adnami -> {
                    adType = AdType.Adnami
                    adnamiAdStrategy.initialize(result.ad)
                }
                is AdResult.Midscroll -> {
                    adType = AdType.Midscroll
                    midscrollAdStrategy.initialize(result.nativeAd)
                }
                is AdResult.Takeover -> {
                    // No-op
                }
                // getMidscrollOrAdnamiOrBannerAd produces no Takeover; for Takeover or null,
                // adType stays null and uiState keeps showing Loading.
                null -> Unit
            }
        }
    }

    private suspend fun initializeDebugMidscrollAd(): Boolean {
        val isDebugNativeAd = adUseCase.getIsDebugNativeAd()
        if (isDebugNativeAd) {
            adType = AdType.Midscroll
            midscrollAdStrategy.debugInitialize()
        }
        return isDebugNativeAd
    }

    companion object {
        @AssistedFactory
        internal interface AdViewModelFactory {
            fun create(
                @Assisted("customTargeting") customTargeting: ImmutableMap<String, String>,
                @Assisted("item") item: EditorialAdView,
            ): AdViewModel
        }
    }
}
