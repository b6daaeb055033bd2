/*
 * Mirrors WebView page events into the shared TV2WebViewState and TV2WebViewNavigator. Both are
 * lateinit with internal setters and must be assigned before the WebView fires any callback;
 * otherwise an UninitializedPropertyAccessException is thrown. A page start resets per-page
 * fields, a page finish marks the state Finished, resource loads and link handling are published
 * as events, and history updates refresh the back and forward flags.
 */
package dk.tv2.android.core.designsystem.custom.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

open class TV2WebViewClient : WebViewClient() {

	lateinit var navigator: TV2WebViewNavigator
		internal set

	lateinit var state: TV2WebViewState
		internal set

	override fun onPageStarted(
		view: WebView,
		url: String?,
		favicon: Bitmap?,
	) {
		super.onPageStarted(view, url, favicon)

		// The reset stops errors, the title and the icon of the previous page from carrying over.
		// The lastLoadedUrl stored here is what shouldOverrideUrlLoading compares against to
		// detect a reload.
		state.loadingState = LoadingState.Loading(0.0f)
		state.errorsForCurrentRequest.clear()
		state.pageTitle = null
		state.pageIcon = null
		state.lastLoadedUrl = url
	}

	override fun onPageFinished(
		view: WebView?,
		url: String?,
	) {
		super.onPageFinished(view, url)
		state.loadingState = LoadingState.Finished
		Timber
			.tag("TV2WebView")
			.d("onPageFinished() called, State: $state")
	}

	override fun onLoadResource(
		view: WebView?,
		url: String?,
	) {
		super.onLoadResource(view, url)
		// A null URL is reported as an empty string. Each resource overwrites the event, so an
		// observer that reads it later sees only the latest one.
		state.event = TV2WebViewEvent.LoadResource(url ?: "")
	}

	override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
		super.doUpdateVisitedHistory(view, url, isReload)
		// Both flags are read back from the WebView after every history change, so they follow its
		// own back/forward list.
		navigator.canGoBack = view.canGoBack()
		navigator.canGoForward = view.canGoForward()
	}

	override fun onReceivedError(
		view: WebView,
		request: WebResourceRequest?,
		error: WebResourceError?,
	) {
		super.onReceivedError(view, request, error)
		Timber.tag("TV2WebView").e("onReceivedError: ${error?.description}")
		// A null error is only logged and is never recorded.
		error?.let {
			state.errorsForCurrentRequest.add(WebViewError(request, it))
		}
	}

	/**
	 * Handle browser navigation requests
	 *
	 * Special handling of email clicks and reloads of the last loaded url
	 * Only handle user clicks on links outside "/node/"
	 *
	 * @param view WebView Not used
	 * @param request WebResourceRequest Url and other info from the event
	 * @return Boolean true if the request was handled here
	 */
	@Suppress("TooGenericExceptionCaught")
	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		// Returning false lets the WebView load the URL itself.
		val url = request?.url ?: return false
		val newUrl = try {
			url.toString()
		} catch (e: Exception) {
			return false
		}
		if (newUrl.isBlank()) return false

		val isMailto = newUrl.startsWith("mailto:")
		val isReload = state.lastLoadedUrl == newUrl
		val isClickOnHtmlLink =
			!newUrl.contains("/node/") && request.hasGesture()

		// The order of checks decides the outcome. A mailto URL is always turned into an event. A
		// repeat of lastLoadedUrl returns true, which cancels the load. A user-tapped URL without
		// "/node/" becomes an HTMLLink event instead of loading. A URL containing "/node/" or
		// without a gesture falls through and the WebView loads it.
		return when {
			isMailto -> {
				state.event = TV2WebViewEvent.EmailIntent(url)
				true
			}
			isReload -> true
			isClickOnHtmlLink -> {
				state.event = TV2WebViewEvent.HTMLLink(newUrl)
				true
			}
			else -> false
		}
	}
}
