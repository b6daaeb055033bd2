/*
 * Builds a WebView in code as this fragment's view and loads the url that newInstance stores in
 * the arguments.
 */
package dk.tv2.nyhedscenter.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Shows one web page; links on it open in the same view.
 */
class WebFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            // Lets pages use DOM storage alongside JavaScript.
            settings.domStorageEnabled = true
            // With this client, clicked links load in this view rather than being handed to
            // another app.
            webViewClient = WebViewClient()
            // requireArguments throws unless arguments were set, as newInstance does.
            loadUrl(requireArguments().getString(KEY_URL).orEmpty())
        }

    companion object {
        private const val KEY_URL = "key.url"

        fun newInstance(url: String) = WebFragment().apply { arguments = bundleOf(KEY_URL to url) }
    }
}
