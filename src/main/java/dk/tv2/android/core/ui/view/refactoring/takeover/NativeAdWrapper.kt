/*
 * Pairs a custom-template native ad with the drawable shown for it and forwards clicks and
 * impressions to that ad. An impression is recorded at most once until refreshImpression clears
 * the flag. A debug wrapper has no ad, so clicks do nothing and impressions only set the flag.
 */
package dk.tv2.android.core.ui.view.refactoring.takeover

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

class NativeAdWrapper {

    private val mNativeAd: NativeCustomTemplateAd?
    val adDrawable: Drawable

    private var mHasBeenImpressed: Boolean = false

    private constructor(nativeAdCustomTemplate: NativeCustomTemplateAd, adDrawable: Drawable) {
        this.mNativeAd = nativeAdCustomTemplate
        this.adDrawable = adDrawable
    }

    private constructor(debugDrawable: Drawable) {
        this.mNativeAd = null
        this.adDrawable = debugDrawable
    }

    fun performClick(context: Context) {
        if (mNativeAd != null) {
            mNativeAd.performClick(NativeAdCache.getNativeDrawableId(context))
        }
    }


    /**
     * The flag is set before recording, so a second call before refreshImpression does nothing.
     */
    fun performImpression() {
        if (!mHasBeenImpressed) {
            mHasBeenImpressed = true
            mNativeAd?.recordImpression()
        }
    }

    fun refreshImpression() {
        mHasBeenImpressed = false
    }

    fun hasBeenImpressed(): Boolean {
        return mHasBeenImpressed
    }

    companion object {
        /**
         * A supplied drawable wins; otherwise the ad's image asset is used, and null means neither
         * exists, which NativeAdCache treats as failure.
         */
        fun make(ad: NativeCustomTemplateAd, drawableAd: Drawable?, context: Context): NativeAdWrapper? {
            if (drawableAd != null) {
                return NativeAdWrapper(ad, drawableAd)
            } else {
                val image: NativeAd.Image? = ad.getImage(NativeAdCache.getNativeDrawableId(context))
                if (image != null) {
                    val drawable = image.drawable
                    if (drawable != null) {
                        return NativeAdWrapper(ad, drawable)
                    }
                }
                return null
            }
        }

        fun makeDebug(debugDrawable: Drawable): NativeAdWrapper {
            return NativeAdWrapper(debugDrawable)
        }
    }
}
