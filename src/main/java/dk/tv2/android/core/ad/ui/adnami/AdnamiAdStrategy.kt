/*
 * Drives the UI state of an Adnami banner shown through a Google Ad Manager view, and readies that
 * view's WebView. The strategy starts in Loading and moves to an Adnami state when initialize gets
 * the view. The ad listener and the pause, resume and destroy callbacks then toggle isLoading or
 * count impressions, and a load failure replaces the state with Error. The top-level extensions
 * find the first WebView inside the ad view, test for the adnm script object, and set render
 * options once the document is complete.
 */
package dk.tv2.android.core.ad.ui.adnami

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinition
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.ui.AdStrategy
import dk.tv2.android.core.ad.ui.AdUiState
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class AdnamiAdStrategy(
    private val adDefinition: AdDefinition,
    private val isFragmentAware: Boolean,
    private val isLiveBlogAd: Boolean,
    private val uuid: String,
) : AdStrategy {

    private val _uiState = MutableStateFlow<AdUiState>(AdUiState.Loading(isLiveBlogAd = isLiveBlogAd))
    override val uiState: StateFlow<AdUiState> = _uiState.asStateFlow()

    /**
     * Set only in onAdLoaded and never cleared, so once a load succeeds every later resume shows
     * the ad again.
     */
    private var wasLoaded: Boolean = false

    var ad: AdManagerAdView? = null
        private set

    /**
     * Replaces whatever state is current, even Error, with a fresh Adnami state carrying the
     * listener and callbacks; the UI gets them only after this call.
     */
    fun initialize(ad: AdManagerAdView) {
        this.ad = ad

        _uiState.update { produceState() }
    }

    /**
     * Releases the view but leaves uiState as it is.
     */
    fun destroy() {
        ad?.destroy()
        ad = null
    }

    /**
     * Every new state starts paused; only onAdLoaded or a later resume clears isLoading.
     */
    private fun produceState(): AdUiState = AdUiState.Adnami(
        isLiveBlogAd = isLiveBlogAd,
        adListener = adListener,
        adSize = adSize,
        adUnitId = adDefinition.adnamiContext.zone,
        height = adDefinition.adnamiContext.height,
        isFragmentAware = isFragmentAware,
        isLoading = true,
        key = uuid,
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
        // Example: pause then resume before any load keeps isLoading true; after onAdLoaded the
        // same resume sets it false.
        if (wasLoaded) {
            _uiState.update {
                when (it) {
                    is AdUiState.Adnami -> it.copy(isLoading = false)
                    else -> it
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onAdDestroy() {
        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> it.copy(isLoading = true)
                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdPause() {
        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> it.copy(isLoading = true)
                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdFailedToLoad(error: LoadAdError) {
        val message = "Adnami Ad(${adDefinition.referenceId}) Failed To Load! Error = $error"
        Timber.tag("Ads").e(message)

        // Error replaces any state; the other handlers change only Adnami states, so later loads,
        // resumes or impressions leave Error in place.
        _uiState.update { AdUiState.Error(isLiveBlogAd = isLiveBlogAd) }
    }

    @VisibleForTesting
    internal fun onAdLoaded() {
        Timber.tag("Ads").i("Adnami Ad(${adDefinition.referenceId}) Loaded!")

        _uiState.update {
            when (it) {
                is AdUiState.Adnami -> {
                    // Set only when the state is Adnami, so a load reported while in Loading or
                    // Error does not mark the ad as loaded.
                    wasLoaded = true
                    it.copy(isLoading = false)
                }

                else -> it
            }
        }
    }

    @VisibleForTesting
    internal fun onAdImpression() {
        Timber.tag("Ads").i("Adnami Ad(${adDefinition.referenceId}) Impression Recorded!")

        // Example: two impressions take impressionCount from 0 to 2.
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

/**
 * The callback gets true only when the script result is exactly true; with no WebView it is called
 * at once with false.
 */
fun AdManagerAdView.isAdnami(callback: (Boolean) -> Unit) {
    findWebView(this)
        ?.evaluateJavascript("typeof adnm != 'undefined'") {
            callback(it == "true")
        } ?: callback(false)
}

suspend fun AdManagerAdView.prepareAdnami() {
    // Without a WebView, or if the page is not ready in time, the render options are never set.
    val webView: WebView = findWebView(this) ?: return
    try {
        webView.waitUntilReady()
    } catch (_: TimeoutCancellationException) {
        Timber.tag("Ads").w("Adnami WebView did not become ready in time")
        return
    }
    webView.evaluateJavascript(
        "var adnm = adnm || {};adnm.renderMode = 'BANNER';adnm.appName = \"https://native-app.example\";"
    ) {}
}

private fun findWebView(adView: AdManagerAdView): WebView? {
    // Depth-first in child order, so the first WebView found wins, and adView itself counts if it
    // is one.
    fun traverse(view: View): WebView? {
        if (view is WebView) return view

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = traverse(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    return traverse(adView)
}

// Polls the document state every 100 ms until it is complete, for at most 5 seconds.
private suspend fun WebView.waitUntilReady() {
    withTimeout(5_000L.milliseconds) {
        // The first check runs before any delay, so an already complete page returns at once;
        // first stops collecting at the first true.
        flow {
            var ready = isReady()
            emit(ready)

            while (!ready) {
                delay(100)
                ready = isReady()
                emit(ready)
            }
        }.first { it }
    }
}

/**
 * evaluateJavascript hands back the result JSON-encoded, so the string arrives wrapped in quotes.
 * If the callback never fires, this waits until withTimeout cancels it.
 */
private suspend fun WebView.isReady(): Boolean = suspendCancellableCoroutine { cont ->
    evaluateJavascript("document.readyState") { result ->
        cont.resume(result == "\"complete\"")
    }
}
