/*
 * Models a loaded custom-format native ad as one of three display kinds or a debug placeholder,
 * each keeping the underlying ad reference. The shared methods forward impression, click and
 * destroy to that reference, and a click reports the asset key matching the subtype's kind.
 */
package dk.tv2.android.core.ad.domain.model

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

sealed class NativeAd(
    private val asset: Asset,
    private val adReference: NativeCustomFormatAd,
) {
    fun recordImpression() = adReference.recordImpression()
    fun performClick() = adReference.performClick(asset.key)
    fun destroy() = adReference.destroy()

    data class UrlImage(val url: String, private val adReference: NativeCustomFormatAd) : NativeAd(Asset.ImageUrl, adReference)

    data class DrawableImage(val drawable: Drawable, private val adReference: NativeCustomFormatAd) : NativeAd(Asset.Image, adReference)

    data class AdWebView(
        val url: String,
        val onErrorListChanged: (List<String>) -> Unit,
        private val adReference: NativeCustomFormatAd,
    ) : NativeAd(Asset.HtmlUrl, adReference)

    /**
     * Uses the factory's inert ad, so its calls have no effect, with an empty asset key.
     */
    data object DebugImage : NativeAd(Asset.None, NativeAdFactory.emptyNativeCustomFormatAd)

    enum class Asset(val key: String) {
        HtmlUrl("HTMLURL"),
        Image("Image"),
        ImageUrl("ImageURL"),
        None(""),
    }
}
