/*
 * Keeps /node/ article links inside the web view and hands every other link to the view model. It
 * shows a progress bar while a page loads. After loading, it applies body margins, calls
 * loadTvNord if the view has no height, and signals readiness after a delay.
 */
package dk.tv2.nyhedscenter.article

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ArticleWebViewClient(private val fragment: ArticleFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A request for the URL already shown is consumed, so the current page is not reloaded.
        if (url == view?.url)
            return true

        // Only article node links load in the web view; everything else goes to the view model
        return if ((url ?: "").contains("/node/")) {
            return false
        } else {
            fragment.articleViewModel.urlClicked(url)
            true
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding.articleWebViewProgressBar?.show()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        fragment.binding.articleWebView?.evaluateJavascript(
            "document.body.style.marginBottom = \"${fragment.tempBottom}px\";" +
                    "document.body.style.marginTop = \"${fragment.tempTop}px\";"
        ) {}

        if (fragment.binding.articleWebView?.height == 0) {
            fragment.loadTvNord()
        }

        // onPageReady and hiding the progress bar run 300 ms after the page finishes, through a
        // handler tracked in myHandlers.
        val handler = Handler().apply {
            postDelayed({
                fragment.onPageReady()
                fragment.binding.articleWebViewProgressBar?.hide()
            }, 300)
        }
        fragment.myHandlers.add(handler)
    }
}
