/*
 * Shows a full-size takeover ad image inside a list screen's ad container and shifts it as the
 * list scrolls. setup finds the container, derives a negative start offset from the container's
 * own height, and adds an image view that uses that offset as its top margin. onScroll adjusts
 * that margin relative to the stored offset. setup must be called first, because it alone sets
 * nativeAdImageView.
 */
package dk.tv2.nyhedscenter.util.ad.takeover

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import dk.tv2.android.core.domain.utils.AdsConfig
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.ad.NewsAdsConfig
import kotlin.math.roundToInt

class ListTakeoverHandler {
    private var offset: Int = 0
    private var adsConfig: AdsConfig = NewsAdsConfig()

    var usedAdDrawable: String = adsConfig.takeOverAdDrawableId

    lateinit var nativeAdImageView: ImageView

    /**
     * This is null when the fragment layout has no view with the outer id. In that case
     * setupNativeAd adds nothing, returns an image view that is attached nowhere, and the start
     * offset is 0.
     */
    var nativeAdContainer: FrameLayout? = null
    private var fragmentLayout: View? = null
    private var recyclerView: RecyclerView? = null

    fun setup(
        fragmentLayout: View,
        recyclerView: RecyclerView,
        adsConfig: AdsConfig,
        takeOverAd: NativeCustomTemplateAd
    ) {
        this.adsConfig = adsConfig
        this.recyclerView = recyclerView
        this.fragmentLayout = fragmentLayout
        nativeAdContainer = fragmentLayout.findViewById(R.id.outer)
        nativeAdImageView = setupNativeAd(takeOverAd, getStartOffset())
    }

    private fun setupNativeAd(takeOverAd: NativeCustomTemplateAd, startOffset: Int): ImageView {
        val nativeAdImageView = ImageView(fragmentLayout?.context)

        nativeAdContainer?.run {
            removeAllViews()

            val height = fragmentLayout?.height ?: 960 * 2
            val width = fragmentLayout?.width ?: 540 * 2

            val params = FrameLayout.LayoutParams(width, height)
            params.topMargin = startOffset
            nativeAdImageView.scaleType = ImageView.ScaleType.CENTER
            nativeAdImageView.layoutParams = params

            addView(nativeAdImageView, params)

            visibility = View.VISIBLE

            val image = takeOverAd.getImage(KEY_AD_IMAGE)
            // Without an image asset, Glide loads the URL text asset, and usedAdDrawable becomes
            // the config's URL id, or an empty string when that is null.
            if (image == null) {
                Glide.with(context).load(takeOverAd.getText(KEY_AD_IMAGE_URL))
                    .into(nativeAdImageView)
                usedAdDrawable = adsConfig.takeOverAdDrawableUrlId ?: ""
            } else {
                nativeAdImageView.setImageDrawable(image.drawable)
            }
        }

        return nativeAdImageView
    }

    // The ad image starts shifted up by a fraction of the container height.
    fun getStartOffset(): Int {
        // Example: a container height of 1000 gives round(400.0) = 400, negated to -400; an
        // unmeasured container gives 0.
        offset = ((nativeAdContainer?.height ?: 0) * TOP_TAKEOVER_HOME_RATIO).roundToInt() * -1
        return offset
    }

    fun onScroll(scrollY: Int, nativeTopHeight: Int) {
        // The margin stays at the offset until scrollY reaches nativeTopHeight, then it is the
        // offset plus the distance beyond that. Example: top 300, offset -400 and scrollY 500 give
        // -200.
        if (scrollY < nativeTopHeight) {
            setTopAdViewOffset(offset)
        } else {
            setTopAdViewOffset(scrollY - nativeTopHeight + offset)
        }
    }

    private fun setTopAdViewOffset(pixelOffset: Int) {
        // Does nothing when the image has no layout params. Otherwise the params are the
        // FrameLayout params from setupNativeAd, and assigning them back triggers a new layout.
        nativeAdImageView.layoutParams?.run {
            this as FrameLayout.LayoutParams
            topMargin = pixelOffset
            nativeAdImageView.layoutParams = this
        }
    }

    companion object {

        private const val TOP_TAKEOVER_HOME_RATIO = 0.4
        private const val KEY_AD_IMAGE = "Image"
        private const val KEY_AD_IMAGE_URL = "ImageUrl"
    }
}
