package dk.tv2.android.core.ad.ui.adnami

import androidx.annotation.VisibleForTesting

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.ui.AdStrategy
import dk.tv2.android.core.ad.ui.AdUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class AdnamiAdStrategy(
    private val adDefinition: AdDefinition,
    private val isFragmentAware: Boolean,
    private val isLiveBlogAd: Boolean,
    private val uuid: String,
) : AdStrategy {

    private val _uiState = MutableStateFlow<AdUiState>(AdUiState.Loading(isLiveBlogAd = isLiveBlogAd))
    override val uiState: StateFlow<AdUiState> = _uiState.asStateFlow()

    private var wasLoaded: Boolean = false

    var ad: AdManagerAdView? = null
        private set

    fun initialize(ad: AdManagerAdView) {
        this.ad = ad

        // Replaces whatever state is current, including Loading or Error.
        _uiState.update { produceState() }
    }

    fun destroy() {
        ad?.destroy()
        // A second call does nothing because ad is already null.
        ad = null
    }

    /**
     * Every new state starts paused; only onAdLoaded or a later resume clears isPaused.
     */
    private fun produceState(): AdUiState = AdUiState.Adnami(
        isLiveBlog = isLiveBlogAd,
        adListener = adListener,
        adSize = adSize,
        zone = adDefinition.adnamiContext.zone,
        height = adDefinition.adnamiContext.height,
        isFragmentAware = isFragmentAware,
        isPaused = true,
        uuid = uuid,
        onDestroy = ::onAdDestroy,
        onPause = ::onAdPause,
        onResume = ::onAdResume,
    )

    @VisibleForTesting
    val adSize: AdSize = AdSize(300, 240)

    @VisibleForTesting
    val adListener: GMSAdListener = GMSAdListener(
        onAdFailedToLoad = { onAdFailedToLoad(it) },
        onAdImpression = { onAdImpression() },
        onAdLoaded = { onAdLoaded() },
    )

    @VisibleForTesting
    internal fun onAdResume() {
        // Before the first load the ad stays paused, so a resume from the view cannot show an
        // empty slot.
        if (wasLoaded) {
            _uiState.update {
                when (it) {
                    is AdUiState.Adnami -> it.copy(isPaused = false)
                    else -> it
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onAdDestroy() {
        // Only pauses the state; the ad view is released by destroy().
        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> it.copy(isPaused = true)
                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdPause() {
        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> it.copy(isPaused = true)
                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdFailedToLoad(error: LoadAdError) {
        val message = "Adnami Ad(${adDefinition.referenceId}) Failed To Load! Error = $error"
        Timber.tag("Ads").e(message)

        // Error replaces any state, and the other callbacks only change Adnami states, so later
        // callbacks leave it as it is.
        _uiState.update { AdUiState.Error(isLiveBlogAd = isLiveBlogAd) }
    }

    @VisibleForTesting
    internal fun onAdLoaded() {
        Timber.tag("Ads").i("Adnami Ad(${adDefinition.referenceId}) Loaded!")

        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> {
                    // Set only when the state is Adnami, so a load reported after an Error leaves
                    // resume disabled. Setting it again on a retried update changes nothing.
                    wasLoaded = true
                    it.copy(isPaused = false)
                }

                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdImpression() {
        Timber.tag("Ads").i("Adnami Ad(${adDefinition.referenceId}) Impression Recorded!")

        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> it.copy(
                    impressionCount = it.impressionCount + 1,
                )

                else -> it
            }
        }
    }
}
