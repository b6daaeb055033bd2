/*
 * Hosts a Google Mobile Ads AdManagerAdView inside Compose and configures it and loads its request
 * when the AndroidView factory runs. The lifecycle observer, the visibility callback and the
 * dispose effect all use one remembered view. Resume and pause therefore come from both lifecycle
 * events and on-screen visibility, and each calls the view first and then the matching callback.
 * Leaving composition destroys the view and then calls onDestroy.
 */
package dk.tv2.android.core.ad.ui.banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.designsystem.custom.compose.ComposableLifecycle

import kotlinx.collections.immutable.ImmutableList

@Composable
fun AdManagerAdView(
    adListener: GMSAdListener,
    adManagerAdRequest: AdManagerAdRequest?,
    adSizes: ImmutableList<Pair<Int, Int>>,
    adUnitId: String,
    height: Int,
    isFragmentAware: Boolean,
    onDestroy: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before any remember or effect means a null request shows nothing and creates no
    // view.
    if (adManagerAdRequest == null) {
        return
    }

    val context = LocalContext.current

    // remember has no keys, so the same view is kept across recompositions and is not recreated
    // when context or other parameters change.
    val adManagerAdView = remember {
        AdManagerAdView(context)
    }

    // The Unit key makes the effect run once, so destroy happens only when this composable leaves
    // composition.
    DisposableEffect(key1 = Unit) {
        onDispose {
            adManagerAdView.onViewDestroy(onDestroy)
        }
    }

    ComposableLifecycle(fragmentAware = isFragmentAware) { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> adManagerAdView.onViewResume(onResume)
            Lifecycle.Event.ON_PAUSE -> adManagerAdView.onViewPause(onPause)
            // ON_STOP is handled like ON_PAUSE, so a pause followed by a stop calls pause and
            // onPause twice.
            Lifecycle.Event.ON_STOP -> adManagerAdView.onViewPause(onPause)
            else -> {
                // No action needed for other events
            }
        }
    }

    // Visibility changes use the same resume and pause helpers as lifecycle events, so callbacks
    // may repeat. With minFractionVisible at 0f, any visible part counts as visible.
    AdManagerAdAndroidView(
        adManagerAdView = adManagerAdView,
        adListener = adListener,
        adManagerAdRequest = adManagerAdRequest,
        adSizes = adSizes,
        adUnitId = adUnitId,
        height = height,
        modifier = Modifier.then(modifier).onVisibilityChanged(minFractionVisible = 0f) { isVisible ->
            adManagerAdView.onVisibilityChange(
                onVisible = onResume,
                onInvisible = onPause,
                isVisible = isVisible,
            )
        },
    )
}

private fun AdManagerAdView.onViewResume(
    onResume: () -> Unit,
) {
    resume()
    onResume()
}

private fun AdManagerAdView.onViewPause(
    onPause: () -> Unit
) {
    pause()
    onPause()
}

/**
 * Unlike the other helpers this one is internal, so other code in the module can call it.
 */
internal fun AdManagerAdView.onViewDestroy(
    onDestroy: () -> Unit,
) {
    destroy()
    onDestroy()
}

private fun AdManagerAdView.onVisibilityChange(
    onVisible: () -> Unit,
    onInvisible: () -> Unit,
    isVisible: Boolean,
) {
    if (isVisible) {
        onViewResume(onVisible)
    } else {
        onViewPause(onInvisible)
    }
}

@Composable
private fun AdManagerAdAndroidView(
    adManagerAdView: AdManagerAdView,
    adListener: GMSAdListener,
    adManagerAdRequest: AdManagerAdRequest,
    adSizes: ImmutableList<Pair<Int, Int>>,
    adUnitId: String,
    height: Int,
    modifier: Modifier = Modifier,
) {
    // requiredHeight ignores incoming constraints, so a height of 250 gives 250 dp even in a
    // shorter parent.
    val adModifier = Modifier
        .fillMaxWidth()
        .requiredHeight(height.dp)
        .then(modifier)

    AndroidView(
        factory = {
            adManagerAdView.apply {
                // The factory runs only when the node is created, and there is no update block.
                // Later changes to the listener, unit id, sizes or request do not reach the view.
                this.adListener = adListener.value
                this.adUnitId = adUnitId
                setAdSizes(adSizes)
                loadAd(adManagerAdRequest)
            }
        },
        modifier = adModifier,
    )
}

/**
 * Each pair is read as (width, height). For example, 320 to 50 and 300 to 250 become two AdSize
 * values.
 */
private fun AdManagerAdView.setAdSizes(adSizes: Collection<Pair<Int, Int>>) {
    val adSizeArray = adSizes
        .map { (width, height) -> AdSize(width, height) }
        .toTypedArray<AdSize>()
    // The spread call goes to the SDK's vararg setAdSizes, not back into this Collection-taking
    // extension.
    setAdSizes(*adSizeArray)
}
