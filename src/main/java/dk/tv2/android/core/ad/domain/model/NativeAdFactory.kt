/*
 * Turns a custom-format native ad into a NativeAd by checking its assets in a fixed order: a
 * drawable image, then an HTML script URL wrapped into an HTML page, then a plain image URL,
 * giving null when none is usable. Text URLs count only if URLValidator accepts them, and
 * impression tracker text assets are embedded in the page as pixel images. The object also holds
 * an inert ad whose methods return null or do nothing.
 */
package dk.tv2.android.core.ad.domain.model

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dk.tv2.android.core.common.string.URLValidator

object NativeAdFactory {
    /**
     * Order decides the result: an ad with both an Image and an HTMLURL asset becomes a
     * DrawableImage, and the HTML branch wins over ImageURL.
     */
    fun getNativeAd(nativeCustomFormatAd: NativeCustomFormatAd, onWebViewErrorListChanged: ((List<String>) -> Unit)): NativeAd? =
        nativeCustomFormatAd.getDrawable()?.let {
            NativeAd.DrawableImage(it, nativeCustomFormatAd)
        } ?: nativeCustomFormatAd.getWebViewUrl()?.let {
            NativeAd.AdWebView(it, onWebViewErrorListChanged, nativeCustomFormatAd)
        } ?: nativeCustomFormatAd.getImageUrl()?.let {
            NativeAd.UrlImage(it, nativeCustomFormatAd)
        }

    private fun NativeCustomFormatAd.getDrawable(): Drawable? =
        getImage(NativeAd.Asset.Image.key)?.drawable

    private fun NativeCustomFormatAd.getImageUrl(): String? =
        getText(NativeAd.Asset.ImageUrl.key)?.toString()?.takeIf { URLValidator.isValidUrl(it) }

    private fun NativeCustomFormatAd.getWebViewUrl(): String? =
        getText(NativeAd.Asset.HtmlUrl.key)?.toString()?.takeIf { URLValidator.isValidUrl(it) }?.let {
            it.convertHtmlUrlToWebViewUrl(getImpressionTrackers())
        }

    /**
     * Picks assets whose names start with IMPRESSIONTRACKER, for example IMPRESSIONTRACKER1, and
     * keeps their non-null text; null asset names give an empty list.
     */
    private fun NativeCustomFormatAd.getImpressionTrackers(): List<String> =
        availableAssetNames?.filter {
            !it.isNullOrBlank() && it.startsWith("IMPRESSIONTRACKER")
        }?.mapNotNull { getText(it)?.toString() } ?: emptyList()

    // Wraps the ad script and a tracking pixel per impression tracker in an HTML page for a WebView.
    private fun String?.convertHtmlUrlToWebViewUrl(impressionTrackers: List<String>) =
        if (this == null) null else """
            <html lang="da-DK">
            <head>
            <meta name="viewport" content="width=device-width, shrink-to-fit=YES" initial-scale="1.0" maximum-scale="1.0" minimum-scale="1.0" user-scalable="no"/>
            <meta http-equiv="Content-Type" content="text/html; charset=utf-8"/>
            </head>
            <body>
            <script src=$this async></script>
            ${impressionTrackers.joinToString("\n") {
                "<img src=\"$it\" width=1 height=1 border=0/>"
            }}
            </body>
            </html>"""

    /**
     * Backs NativeAd.DebugImage, so that placeholder's impression, click and destroy calls do
     * nothing.
     */
    val emptyNativeCustomFormatAd = object : NativeCustomFormatAd {
        override fun getAvailableAssetNames(): MutableList<String>? = null

        override fun getCustomFormatId(): String? = null

        override fun performClick(assetName: String) = Unit

        override fun recordImpression() = Unit

        override fun destroy() = Unit

        override fun getMediaContent(): MediaContent? = null

        override fun getImage(assetName: String): com.google.android.gms.ads.nativead.NativeAd.Image? = null

        override fun getText(assetName: String): CharSequence? = null

        override fun getDisplayOpenMeasurement(): NativeCustomFormatAd.DisplayOpenMeasurement? = null
    }
}
