/*
 * Forwards every loading state to onLoadingStateChange. On a Finished state, when the height is
 * not yet set, it waits delayMs and then injects the measure, resize-observer and optional
 * cookie-banner scripts into webView. A result is applied only when it parses as an integer
 * greater than zero.
 */
package dk.tv2.android.core.designsystem.custom.web

import android.webkit.WebView

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class TV2WebViewRunJavascriptEffectCollector(
	private val onLoadingStateChange: (LoadingState) -> Unit,
	private val isHeightSet: Boolean,
	private val delayMs: Long,
	private val webView: WebView,
	private val isCmpAccepted: (() -> Boolean)?,
	private val onSetHeight: (Int) -> Unit,
) : FlowCollector<LoadingState> {

	override suspend fun emit(value: LoadingState) {
		onLoadingStateChange(value)

		// isHeightSet is captured when the collector is built and is never re-read, so the scripts
		// run again on every later Finished state.
		if (value !is LoadingState.Finished || isHeightSet) return
		delay(delayMs)

		// Get initial height and apply
		webView.evaluateJavascript(TV2WebJavascriptInterface.MEASURE_HEIGHT_SCRIPT) { result ->
			result.toIntOrNull()
				?.takeIf { it > 0 }
				?.let { onSetHeight(it) }
		}

		// Add listener if height (the body height) changes
		webView.evaluateJavascript(TV2WebJavascriptInterface.RESIZE_OBSERVER_SCRIPT) { result ->
			result.toIntOrNull()
				?.takeIf { it > 0 }
				?.let { onSetHeight(it) }
		}

		// When isCmpAccepted is null or returns null, no cookie-banner script is run.
		val consumeCookieBannerScript = TV2WebJavascriptInterface.getConsumeCookieBannerScript(isOneTrustEnabled = isCmpAccepted?.invoke())

		if (consumeCookieBannerScript == null) return
		webView.evaluateJavascript(consumeCookieBannerScript) { result ->
			Timber.tag("TV2WebView").d("Remove cookie banner script result: $result")
		}
	}
}
