/*
 * Loads one custom-template native ad through an AdLoader and keeps it, with a drawable, as a
 * NativeAdWrapper. load builds the loader and passes it to the subclass's loadAd. The ad callback
 * then fetches an image from a URL in the ad with Glide, or falls back to the ad's own image
 * asset. Every outcome updates the shared mIsLoading, mFailed and ad fields and then notifies the
 * listener, which reads state to learn the result. After dispose, loads still update state but no
 * listener is told.
 */
package dk.tv2.android.core.ui.view.refactoring.takeover

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import dk.tv2.android.core.ui.R

abstract class NativeAdCache(mAdID: String,
                               iNativeAdListener: INativeAdListener) {
    //Members
    var ad: NativeAdWrapper? = null
        private set
    private val mAdID: String = mAdID
    private var mINativeAdListener: INativeAdListener? = iNativeAdListener
    private var mIsLoading = false
    private var mFailed = false

    /**
     * Failure is checked before loading, so while mFailed is set the state is FAILED, even if an
     * ad is later stored or a load is running.
     */
    val state: Int
        get() = if (!mFailed && ad != null) AD_STATE_LOADED else if (mFailed) AD_STATE_FAILED else if (mIsLoading) AD_STATE_IS_LOADING else AD_STATE_NOTLOADED

    fun dispose() {
        mINativeAdListener = null
    }

    fun load(activity: Activity, fragment: Fragment?) {
        // A cache that is FAILED or NOTLOADED may start a new load, while one already loaded or in
        // flight is left alone, so repeated calls issue at most one request.
        if (state == AD_STATE_LOADED || state == AD_STATE_IS_LOADING) {
            return
        }

        mIsLoading = true
        // Clearing the failure flag here lets a retried load report IS_LOADING instead of staying
        // FAILED.
        mFailed = false

        val adLoader = AdLoader.Builder(activity, mAdID)
                .forCustomTemplateAd(activity.getString(R.string.banner_native_customtemplate_unified_id),
                                     { ad -> onNativeAdLoaded(activity, fragment, ad) },
                                     null)
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        mIsLoading = false
                        mFailed = true
                        mINativeAdListener?.onAdStateChange()

                    }
                })
                .build()

        // The request itself is issued by the subclass, which receives the fully built loader.
        loadAd(adLoader)

    }

    abstract fun loadAd(adLoader: AdLoader)

    private fun onNativeAdLoaded(activity: Activity, fragment: Fragment?, ad: NativeCustomTemplateAd) {
        val nativeAdUrl = ad.getText(activity.getString(R.string.news_ui_banner_native_drawable_url))
        // If the fragment is gone by the time the ad arrives, the ad is dropped and the load
        // counts as failed, so no image is loaded for a fragment that is no longer shown.
        if (fragment == null || !fragment.isAdded || fragment.isDetached) {
            mIsLoading = false
            mFailed = true
            mINativeAdListener?.onAdStateChange()
            return
        }

        // With a URL the bitmap is fetched asynchronously, so mIsLoading stays true until a Glide
        // callback fires; without one the wrapper is built at once from the ad's image asset.
        if (nativeAdUrl != null) {
            val glide = makeGlide(fragment, activity)
            glide?.let {
                glide.asBitmap().load(nativeAdUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        this@NativeAdCache.ad = NativeAdWrapper.make(ad, BitmapDrawable(activity.resources, resource), activity)
                        mIsLoading = false
                        mINativeAdListener?.onAdStateChange()
                    }

                    // The download failed, so the template's own image asset is used instead, and
                    // the load fails only if that is absent too.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        mIsLoading = false
                        val wrapper = NativeAdWrapper.make(ad, null, activity)
                        if (wrapper != null) {
                            this@NativeAdCache.ad = wrapper
                        } else {
                            mFailed = true
                        }
                        mINativeAdListener?.onAdStateChange()
                    }
                })
            } ?: run {
                mIsLoading = false
                mFailed = true
                mINativeAdListener?.onAdStateChange()
            }
        } else {
            val wrapper = NativeAdWrapper.make(ad, null, activity)

            if (wrapper != null) {
                this.ad = wrapper
            } else {
                mFailed = true
            }

            mIsLoading = false

            mINativeAdListener?.onAdStateChange()
        }
    }

    /**
     * Prefers the fragment, so the Glide request follows the fragment's lifecycle, then the
     * activity; returns null only when both are null.
     */
    private fun makeGlide(fragment: Fragment?, activity: Activity?): RequestManager? {
        return when {
            fragment != null -> Glide.with(fragment)
            activity != null -> Glide.with(activity)
            else -> {
                Log.e(this.javaClass.simpleName, "Method called with both provided fragment and activity being null, should never happen!")
                return null
            }
        }
    }

    interface INativeAdListener {
        fun onAdStateChange()
    }

    @IntDef(AD_STATE_NOTLOADED, AD_STATE_LOADED, AD_STATE_IS_LOADING, AD_STATE_FAILED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AD_STATE_TYPES

    companion object {

        const val IS_DEBUG = false

        const val AD_STATE_NOTLOADED = 0
        const val AD_STATE_LOADED = 1
        const val AD_STATE_IS_LOADING = 2
        const val AD_STATE_FAILED = -1

        /**
         * Asset name used both to fetch the template's image in NativeAdWrapper.make and to report
         * clicks on it.
         */
        fun getNativeDrawableId(context: Context): String {
            return context.resources.getString(R.string.banner_native_drawable_id)
        }
    }
}
