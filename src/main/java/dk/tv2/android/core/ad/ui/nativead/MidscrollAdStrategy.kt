/*
 * Turns a Google native custom-format ad into a Compose-facing AdUiState that it exposes through a
 * StateFlow. The state starts as Loading. initialize or debugInitialize replaces it with a
 * Midscroll state whose callbacks point back into this class, and destroy returns it to Loading
 * after destroying any ad it holds. GMS listener events and UI callbacks then change the current
 * Midscroll state by copy and leave other states untouched. A manual impression is recorded only
 * once both the loaded and visible flags are true, so it fires from whichever of the two callbacks
 * arrives second.
 */
package dk.tv2.android.core.ad.ui.nativead

import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.domain.model.NativeAd
import dk.tv2.android.core.ad.domain.model.NativeAdFactory
import dk.tv2.android.core.ad.ui.AdStrategy
import dk.tv2.android.core.ad.ui.AdUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class MidscrollAdStrategy(
    private val isFragmentAware: Boolean,
    private val isLiveBlogAd: Boolean,
    private val isTop: Boolean,
    private val uuid: String,
) : AdStrategy {

    private val _uiState = MutableStateFlow<AdUiState>(AdUiState.Loading(isLiveBlogAd))
    override val uiState = _uiState.asStateFlow()

    /**
     * Only the UI callbacks set these flags, and destroy does not clear them.
     */
    private var isLoaded = false
    private var isVisible = false

    /**
     * Routes GMS failure, impression and load events to the private handlers below through method
     * references.
     */
    val adListener = GMSAdListener(
        onAdFailedToLoad = ::onAdFailedToLoad,
        onAdImpression = ::onAdImpression,
        onAdLoaded = ::onAdLoaded
    )

    fun debugInitialize() = _uiState.update {
        AdUiState.Midscroll.debug(key = uuid, onOffsetValueChange = ::onAdOffsetValueChange)
    }

    fun initialize(nativeCustomFormatAd: NativeCustomFormatAd) = _uiState.update {
        produceState(nativeCustomFormatAd)
    }

    fun destroy() {
        // Releases the native ad only when the current state holds one, then resets to Loading
        // whatever the prior state was.
        _uiState.update { uiState ->
            if (uiState is AdUiState.Midscroll) {
                uiState.nativeAd.destroy()
            }

            AdUiState.Loading(isLiveBlogAd)
        }
    }

    private fun produceState(nativeCustomFormatAd: NativeCustomFormatAd): AdUiState {
        val nativeAd = NativeAdFactory.getNativeAd(
            nativeCustomFormatAd = nativeCustomFormatAd,
            onWebViewErrorListChanged = ::onAdWebViewErrorListChange
        )
        // A null from the factory produces an Error state, so no Midscroll state ever exists
        // without its nativeAd.
        return if (nativeAd != null) {
            AdUiState.Midscroll(
                isFragmentAware = isFragmentAware,
                isLiveBlogAd = isLiveBlogAd,
                isTop = isTop,
                key = uuid,

                nativeAd = nativeAd,
                onDestroy = ::onDestroy,
                onIsVisibleChanged = ::onAdIsVisibleChanged,
                onOffsetValueChange = ::onAdOffsetValueChange,
                onPause = ::onPause,
                onResume = ::onResume,
                onSuccessfullyLoaded = ::onAdSuccessfullyLoaded
            )
        } else {
            AdUiState.Error(isLiveBlogAd)
        }
    }

    // Lifecycle callbacks are currently no-ops.
    private fun onDestroy() {
    }

    private fun onPause() {
    }

    private fun onResume() {
    }

    private fun onAdWebViewErrorListChange(errorList: List<String>) {
        // Empty lists are not logged, so only non-empty error lists reach the Ads tag.
        if (errorList.isEmpty()) {
            return
        }

        Timber.tag("Ads").i("Midscroll Ad($uuid) Web View Error List = $errorList")
    }

    private fun onAdIsVisibleChanged(isVisible: Boolean) {
        this.isVisible = isVisible

        tryRecordNativeAdImpression()
    }

    private fun onAdSuccessfullyLoaded() {
        this.isLoaded = true

        tryRecordNativeAdImpression()
    }

    private fun tryRecordNativeAdImpression() {
        // With both flags true, every later visibility callback reaches this check again, and it
        // records again while the state is still Midscroll.
        if (isVisible && isLoaded) {
            (uiState.value as? AdUiState.Midscroll)?.let {
                it.nativeAd?.recordImpression()
            }
        }
    }

    /**
     * Converts pixels to dp by dividing by density. With density 2.0 and offsetPx 300,
     * imageOffset becomes 150.dp and offset becomes -56.dp. States other than Midscroll
     * pass through unchanged.
     */
    private fun onAdOffsetValueChange(density: Float, offsetPx: Int) = _uiState.update { uiState ->
        if (uiState is AdUiState.Midscroll) {
            // offset ignores offsetPx and depends only on density, while imageOffset follows the
            // scroll position.
            uiState.copy(
                offset = (-(112 / density)).dp,
                imageOffset = (offsetPx / density).dp
            )
        } else {
            uiState
        }
    }

    private fun onAdFailedToLoad(error: LoadAdError) {
        Timber.tag("Ads").e("Midscroll Ad($uuid) Failed To Load! Error = $error")

        // A load failure resets to Loading rather than Error and drops any Midscroll state without
        // destroying its ad.
        _uiState.update { AdUiState.Loading(isLiveBlogAd) }
    }

    private fun onAdLoaded() {
        Timber.tag("Ads").i("Midscroll Ad($uuid) Loaded!")

        _uiState.update { uiState ->
            if (uiState is AdUiState.Midscroll) {
                // Clears isLoading only on a Midscroll state, so a load event that arrives before
                // initialize has no effect.
                uiState.copy(
                    isLoading = false
                )
            } else {
                uiState
            }
        }
    }

    private fun onAdImpression() {
        Timber.tag("Ads").i("Midscroll Ad($uuid) Impression Recorded!")

        _uiState.update { uiState ->
            if (uiState is AdUiState.Midscroll) {
                // Counts GMS impression events on the state, and the count starts over whenever
                // destroy or a failure resets to Loading.
                uiState.copy(impressionCount = uiState.impressionCount + 1)
            } else {
                uiState
            }
        }
    }
}
