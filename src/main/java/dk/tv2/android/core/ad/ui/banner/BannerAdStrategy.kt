/*
 * Requests Prebid demand for one banner slot and publishes the result as a StateFlow of AdUiState.
 * The flow starts as Loading, and initialize must be called to move it to Error or to a Banner
 * state that carries the request, sizes and callbacks the view uses. Those callbacks re-enter this
 * class and edit the Banner state: load clears isLoading, failure swaps in Error, impressions
 * count up, and pause, destroy and resume toggle isLoading.
 */
package dk.tv2.android.core.ad.ui.banner

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.ui.AdStrategy
import dk.tv2.android.core.ad.ui.AdUiState
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import org.prebid.mobile.ResultCode
import timber.log.Timber

class BannerAdStrategy(
    private val adDefinition: AdDefinition,
    private val isFragmentAware: Boolean,
    private val isLiveBlogAd: Boolean
) : AdStrategy {
    /**
     * Every state built here carries isLiveBlogAd, starting with this initial Loading.
     */
    private val _uiState: MutableStateFlow<AdUiState> = MutableStateFlow(AdUiState.Loading(isLiveBlogAd))
    override val uiState: StateFlow<AdUiState> = _uiState.asStateFlow()

    /**
     * Set by the first successful load and never reset. onBannerResume reads it.
     */
    private var wasLoaded = false

    suspend fun initialize(adRequest: AdManagerAdRequest) {
        // The Prebid fetch suspends inside update, so uiState stays Loading until produceState
        // returns.
        _uiState.update { produceState(adRequest) }
    }

    // Fetches Prebid demand first, then builds the banner state with the resulting request.
    private suspend fun produceState(adRequest: AdManagerAdRequest): AdUiState {
        // A definition without a Prebid config id or a usable size list ends in Error with no
        // fetch.
        val (adUnit, adSizes) = createPrebidBannerAdUnit(adDefinition) ?: return AdUiState.Error(isLiveBlogAd)
        return suspendCancellableCoroutine { continuation ->
            adUnit.fetchDemand(adRequest) { code ->
                Timber.tag("Ads").i("Prebid: ResultCode = $code")
                // Any result other than SUCCESS gives Error, so no Banner is built without Prebid
                // demand.
                if (code != ResultCode.SUCCESS) {
                    continuation.resume(AdUiState.Error(isLiveBlogAd))
                    return@fetchDemand
                }

                // The listener routes Ad Manager events back into this instance's handlers.
                val adListener = GMSAdListener(
                    onAdFailedToLoad = ::onBannerFailedToLoad,
                    onAdImpression = ::onBannerImpression,
                    onAdLoaded = ::onBannerLoaded
                )

                // isLoading starts true and only a later onBannerLoaded or onBannerResume clears
                // it. The request passed on is the same object fetchDemand was given.
                val bannerState = AdUiState.Banner(
                    isLiveBlogAd = isLiveBlogAd,
                    adListener = adListener,
                    adSizes = adSizes,
                    adUnitId = adDefinition.bannerContext.zone,
                    height = adDefinition.bannerContext.height,
                    isFragmentAware = isFragmentAware,
                    isLoading = true,
                    onDestroy = ::onBannerDestroy,
                    onPause = ::onBannerPause,
                    onResume = ::onBannerResume,
                    request = adRequest
                )
                continuation.resume(bannerState)
            }
        }
    }

    private fun onBannerLoaded() {
        Timber.tag("Ads").i("Banner Ad(${adDefinition.referenceId}) Loaded!")
        // Only a Banner state changes, and wasLoaded is set inside also, so it flips only when a
        // copy was made.
        _uiState.update {
            (it as? AdUiState.Banner)?.copy(isLoading = false)?.also { wasLoaded = true } ?: it
        }
    }

    private fun onBannerFailedToLoad(loadAdError: LoadAdError) {
        Timber.tag("Ads").e("Banner Ad(${adDefinition.referenceId}) Failed To Load! Error = $loadAdError")
        // Replaces whatever state is current, Banner or not, with Error.
        _uiState.update { AdUiState.Error(isLiveBlogAd) }
    }

    private fun onBannerImpression() {
        Timber.tag("Ads").i("Banner Ad(${adDefinition.referenceId}) Impression Recorded!")
        // Two impressions on a Banner with count 0 leave it at 2. Other states stay as they are.
        _uiState.update { (it as? AdUiState.Banner)?.copy(impressionCount = it.impressionCount + 1) ?: it }
    }

    private fun onBannerDestroy() {
        _uiState.update { (it as? AdUiState.Banner)?.copy(isLoading = true) ?: it }
    }

    private fun onBannerPause() {
        _uiState.update { (it as? AdUiState.Banner)?.copy(isLoading = true) ?: it }
    }

    private fun onBannerResume() {
        // After a pause that came before the first load, resume keeps isLoading true.
        if (wasLoaded) {
            _uiState.update { (it as? AdUiState.Banner)?.copy(isLoading = false) ?: it }
        }
    }
}
