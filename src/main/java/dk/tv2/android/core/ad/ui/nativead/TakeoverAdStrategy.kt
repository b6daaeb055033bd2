/*
 * Holds the UI state of one takeover native ad and moves it between Loading, Takeover and Error as
 * ad events arrive. initialize builds a Takeover state from a NativeCustomFormatAd through
 * produceState and hands it this class's handlers, so the UI can report visibility, load success
 * and scroll offsets back here. adListener feeds load, failure and impression callbacks into the
 * same state flow. An impression is recorded once visibility and a successful load have both been
 * reported, in either order, and destroy releases the ad and returns to Loading.
 */
package dk.tv2.android.core.ad.ui.nativead

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.domain.model.NativeAdFactory
import dk.tv2.android.core.ad.ui.AdStrategy
import dk.tv2.android.core.ad.ui.AdUiState
import dk.tv2.android.core.ad.ui.AdUiState.Error
import dk.tv2.android.core.ad.ui.AdUiState.Loading
import dk.tv2.android.core.ad.ui.AdUiState.Takeover
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The current strategy's ad state. A strategy stays Loading when its list has no takeover ad, so Loading counts as
 * no takeover and the ad views keep their own ads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<TakeoverAdStrategy?>.takeoverAdUiState(): Flow<AdUiState?> = flatMapLatest { strategy ->
    strategy?.uiState?.map { state -> state.takeIf { it !is Loading } } ?: flowOf(null)
}

class TakeoverAdStrategy(
    private val isFragmentAware: Boolean,
    private val isLiveBlogAd: Boolean,
    private val isTop: Boolean,
    keys: ImmutableList<String>,
) : AdStrategy {
    /**
     * Every key starts at (0.dp, 0.dp), and a repeated key keeps one entry. The map is immutable,
     * so each new Takeover state starts from these zeros and offset updates change only that
     * state's copy.
     */
    private val offsetMap = mutableMapOf<String, Pair<Dp, Dp>>().apply {
        keys.forEach {
            put(it, Pair(0.dp, 0.dp))
        }
    }.toPersistentMap()

    /**
     * Starts as Loading; initialize or debugInitialize leave it, while a load failure or destroy
     * returns it here.
     */
    private val _uiState: MutableStateFlow<AdUiState> = MutableStateFlow(Loading(isLiveBlogAd = isLiveBlogAd))
    override val uiState = _uiState.asStateFlow()

    /**
     * Function references tie the SDK callbacks to this instance's state flow.
     */
    val adListener = GMSAdListener(
        onAdFailedToLoad = ::onAdFailedToLoad,
        onAdImpression = ::onAdImpression,
        onAdLoaded = ::onAdLoaded,
    )

    internal fun onAdWebViewErrorListChange(errorList: List<String>) {
        if (errorList.isEmpty() == true) return
        Timber.tag("Ads").i("Takeover Ad Web View Error List = $errorList")
    }

    /**
     * Both flags must be true before an impression is recorded; each is set by a separate UI
     * callback.
     */
    private var isLoaded: Boolean = false
    private var isVisible: Boolean = false

    internal fun onAdIsVisibleChanged(isVisible: Boolean) {
        this.isVisible = isVisible
        tryRecordNativeAdImpression()
    }

    internal fun onAdSuccessfullyLoaded() {
        isLoaded = true
        tryRecordNativeAdImpression()
    }

    /**
     * Runs after either flag changes, so whichever report comes second triggers the record. It
     * does nothing unless the current state is Takeover.
     */
    private fun tryRecordNativeAdImpression() {
        if (isVisible && isLoaded)
            (uiState.value as? Takeover)?.nativeAd?.recordImpression()
    }

    /**
     * With density 2.0 and offsetPx 300, top is 150.dp and bottom is -56.dp, stored as
     * Pair(bottom, top). Outside Takeover the offset is dropped.
     */
    internal fun onAdOffsetValueChange(density: Float, offsetPx: Int, key: String) {
        _uiState.update { adUiState ->
            when (adUiState) {
                is Takeover -> {
                    val top = offsetPx.div(density).dp
                    // Fixed 112 px correction, converted to dp
                    val bottom = 0
                        .minus(112)
                        .div(density).dp
                    adUiState.copy(
                        offsetMap = adUiState.offsetMap.builder().apply {
                            put(key, Pair(bottom, top))
                        }.build()
                    )
                }
                else -> adUiState
            }
        }
    }

    /**
     * Going back to Loading instead of Error makes takeoverAdUiState emit null, so the other ad
     * views keep their ads.
     */
    internal fun onAdFailedToLoad(error: LoadAdError) {
        Timber.tag("Ads").e("Takeover Ad Failed To Load! Error = $error")
        _uiState.update { Loading(isLiveBlogAd = isLiveBlogAd) }
    }

    /**
     * Only clears isLoading on an existing Takeover; in Loading or Error the event is ignored.
     */
    internal fun onAdLoaded() {
        Timber.tag("Ads").i("Takeover Ad Loaded!")
        _uiState.update { adUiState ->
            when (adUiState) {
                is Takeover -> adUiState.copy(
                    isLoading = false,
                )
                else -> adUiState
            }
        }
    }

    /**
     * Each SDK impression callback adds one to impressionCount on a Takeover state.
     */
    internal fun onAdImpression() {
        Timber.tag("Ads").i("Takeover Ad Impression Recorded!")
        _uiState.update { adUiState ->
            when (adUiState) {
                is Takeover -> adUiState.copy(
                    impressionCount = adUiState.impressionCount.inc(),
                )
                else -> adUiState
            }
        }
    }

    /**
     * Replaces the current state with Takeover, or with Error when no native ad can be built.
     */
    fun initialize(nativeCustomFormatAd: NativeCustomFormatAd) {
        _uiState.update { produceState(nativeCustomFormatAd) }
    }

    /**
     * Destroys the held native ad before resetting, so a Takeover state is never dropped without
     * releasing its ad.
     */
    fun destroy() {
        _uiState.update {
            if (it is Takeover) {
                it.nativeAd.destroy()
            }
            Loading(isLiveBlogAd = isLiveBlogAd)
        }
    }

    internal fun onPause() {
    }

    internal fun onResume() {
    }

    internal fun onDestroy() {
    }
    fun debugInitialize() {
        _uiState.update {
            Takeover.debug(offsetMap, ::onAdOffsetValueChange)
        }
    }

    /**
     * NativeAdFactory returning null yields Error, which takeoverAdUiState passes through instead
     * of mapping to null.
     */
    private fun produceState(nativeCustomFormatAd: NativeCustomFormatAd): AdUiState {
        val nativeAd = NativeAdFactory.getNativeAd(nativeCustomFormatAd, ::onAdWebViewErrorListChange)

        return if (nativeAd != null) {
            Takeover(
                isLiveBlogAd = isLiveBlogAd,
                isFragmentAware = isFragmentAware,
                isTop = isTop,
                nativeAd = nativeAd,
                offsetMap = offsetMap,
                onDestroy = ::onDestroy,
                onIsVisibleChanged = ::onAdIsVisibleChanged,
                onOffsetValueChange = ::onAdOffsetValueChange,
                onPause = ::onPause,
                onResume = ::onResume,
                onSuccessfullyLoaded = ::onAdSuccessfullyLoaded,
            )
        } else {
            Error(isLiveBlogAd = isLiveBlogAd)
        }
    }
}
