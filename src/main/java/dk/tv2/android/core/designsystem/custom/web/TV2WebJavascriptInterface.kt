/*
 * Connects a WebView page with Kotlin code. The page calls two JavaScript-exposed methods, and
 * each one forwards to a constructor callback. The companion object holds scripts that the host
 * injects to measure the content height, to watch it for changes, and to click a cookie-banner
 * button. The object must be registered under NAME, because RESIZE_OBSERVER_SCRIPT calls back
 * through that global name. The observer script embeds MEASURE_HEIGHT_SCRIPT, so the first
 * measurement and later resize reports compute height the same way.
 */
package dk.tv2.android.core.designsystem.custom.web

import android.webkit.JavascriptInterface

/**
 * Both callbacks default to no-ops, so the page can call either method even when the host supplies
 * no handler.
 */
class TV2WebJavascriptInterface(
	private val onAdobeWebEvent: (String) -> Unit = {},
	private val onHeightValueChange: (Int) -> Unit = {},
) {

	// Android runs @JavascriptInterface methods on a WebView thread, not the main thread, so the
	// callback must not assume it is on the UI thread.
	@JavascriptInterface
	fun onHeightValueChange(height: Int) {
		onHeightValueChange.invoke(height)
	}

	// The raw string from the page is passed through without parsing.
	@JavascriptInterface
	fun postMessage(json: String) {
		onAdobeWebEvent.invoke(json)
	}

	companion object {
		const val NAME = "Android"

		/**
		 * getElementById returns null when no element has the id embeddedHtml, so ?? falls back to
		 * body. offsetTop is added twice to give the same margin below as above. For example,
		 * offsetTop 8 and scrollHeight 500 give 516.
		 */
		const val MEASURE_HEIGHT_SCRIPT = """
			(function() {
				let element = document.getElementById('embeddedHtml') ?? document.body
				let height = element.scrollHeight
				let margin = element.offsetTop
				return margin + height + margin
			}())
            """

		/**
		 * Each resize of documentElement re-runs the measurement and pushes the number through the
		 * NAME object. The script's own return value is not a number.
		 */
		const val RESIZE_OBSERVER_SCRIPT = """
            const observer = new ResizeObserver(entries => {
                $NAME.onHeightValueChange($MEASURE_HEIGHT_SCRIPT);
            });
            observer.observe(document.documentElement)
            """

		/**
		 * A null choice produces no script. Matching is a case-insensitive substring test on
		 * innerText or value, and the first matching element ends the search. The script polls
		 * every 300 ms and stops once a match is found (clicked or found_but_not_visible) or after
		 * the 21st attempt, about 6.3 s. It then resolves to a JSON string with status, inspected,
		 * attempts and, when found, text.
		 */
		fun getConsumeCookieBannerScript(isOneTrustEnabled: Boolean?): String? {
			if (isOneTrustEnabled == null) return null
			// The word is lowercase because it is compared against lowercased button text.
			val text = if (isOneTrustEnabled) "accept" else "afvis"
			return """
                    (function () {
                        function debug(result) {
                            return JSON.stringify(result);
                        }
                        function clickAfvis() {
                            const elements = document.querySelectorAll(
                                'button, [role="button"], input[type="button"], input[type="submit"]'
                            );
                            let inspected = 0;
                            for (const el of elements) {
                                inspected++;
                                const text = (el.innerText || el.value || '').toLowerCase();
                                const visible = el.offsetParent !== null;
                                if (text.includes('$text')) {
                                    if (!visible) {
                                        return debug({
                                            status: "found_but_not_visible",
                                            inspected: inspected,
                                            text: text
                                        });
                                    }
                                    el.click();
                                    return debug({
                                        status: "clicked",
                                        inspected: inspected,
                                        text: text
                                    });
                                }
                            }
                            return debug({
                                status: "not_found",
                                inspected: inspected
                            });
                        }
                        let attempts = 0;
                        return new Promise(function(resolve) {
                            const interval = setInterval(function () {
                                attempts++;
                                const result = clickAfvis();
                                const parsed = JSON.parse(result);
                                if (parsed.status !== "not_found" || attempts > 20) {
                                    clearInterval(interval);
                                    parsed.attempts = attempts;
                                    resolve(JSON.stringify(parsed));
                                }
                            }, 300);
                        });
                    })();
                    """
		}
	}
}
