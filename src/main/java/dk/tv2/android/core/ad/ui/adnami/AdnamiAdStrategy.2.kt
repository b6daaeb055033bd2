package dk.tv2.android.core.ad.ui.adnami

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import timber.log.Timber

fun AdManagerAdView.isAdnami(callback: (Boolean) -> Unit) {
    // Without a WebView the callback still fires once, with false.
    findWebView(this)
        ?.evaluateJavascript("typeof adnm != 'undefined'") {
            // evaluateJavascript hands back the result JSON-encoded, so a true boolean arrives as
            // the string "true".
            callback(it == "true")
        } ?: callback(false)
}

suspend fun AdManagerAdView.prepareAdnami() {
    val webView: WebView = findWebView(this) ?: return
    try {
        webView.waitUntilReady()
    } catch (_: TimeoutCancellationException) {
        Timber.tag("Ads").w("Adnami WebView did not become ready in time")
        return
    }
    // "adnm || {}" keeps any existing adnm object and only adds fields.
    webView.evaluateJavascript(
        "var adnm = adnm || {};adnm.renderMode = 'BANNER';adnm.appName = \"https://native-app.example\";"
    ) {}
}

private fun findWebView(adView: AdManagerAdView): WebView? {
    // Depth-first, so the first WebView in child order wins.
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
 * The result is a JSON string literal, so the match includes the surrounding quotes.
 */
private suspend fun WebView.isReady(): Boolean = suspendCancellableCoroutine { cont ->
    evaluateJavascript("document.readyState") { result ->
        cont.resume(result == "\"complete\"")
    }
}
