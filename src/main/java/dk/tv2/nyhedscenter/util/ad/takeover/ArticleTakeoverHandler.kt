/*
 * Shows a full-size takeover ad image inside an article's ad container and moves it as the reader
 * scrolls. setup finds the container and the top layout, derives a negative start offset from the
 * top layout's height, and adds an image view that uses that offset as its top margin. onScroll
 * then changes only that margin, based on the offset that getStartOffset stored. setup must run
 * before onScroll, because it is the only place that sets nativeAdImageView.
 */
package dk.tv2.nyhedscenter.util.ad.takeover

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import dk.tv2.android.core.domain.utils.AdsConfig
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.ad.NewsAdsConfig
import kotlin.math.roundToInt

class ArticleTakeoverHandler {
    /**
     * Last value computed by getStartOffset; onScroll adds it to every margin it sets.
     */
    private var offset: Int = 0
    private var adsConfig: AdsConfig = NewsAdsConfig()

    /**
     * Changes only when the ad image is loaded from its URL; it then becomes the config's URL id,
     * or an empty string when that is null.
     */
    var usedAdDrawable: String = adsConfig.takeOverAdDrawableId

    lateinit var nativeAdImageView: ImageView
    lateinit var nativeAdContainer: FrameLayout

    private var fragmentLayout: View? = null
    private var newstedScrollView: NestedScrollView? = null

    fun setup(
        fragmentLayout: View,
        scrollView: NestedScrollView,
        adsConfig: AdsConfig,
        takeOverAd: NativeCustomTemplateAd
    ) {
        this.adsConfig = adsConfig
        this.newstedScrollView = scrollView
        this.fragmentLayout = fragmentLayout
        nativeAdContainer = fragmentLayout.findViewById(R.id.outer)
        val nativeTopLayout: FrameLayout = fragmentLayout.findViewById(R.id.nativeTopLayout)
        // An unmeasured top layout has height 0, which gives a start offset of 0.
        nativeAdImageView = setupNativeAd(takeOverAd, getStartOffset(nativeTopLayout.height))
    }

    private fun setupNativeAd(takeOverAd: NativeCustomTemplateAd, startOffset: Int): ImageView {
        nativeAdContainer.removeAllViews()
        val nativeAdImageView = ImageView(fragmentLayout!!.context)

        // The image view takes the fragment layout's full size, and CENTER scaling keeps the image
        // unscaled and centred in it.
        val height = fragmentLayout?.height ?: 960 * 2
        val width = fragmentLayout?.width ?: 540 * 2

        val params = FrameLayout.LayoutParams(width, height)
        params.topMargin = startOffset
        nativeAdImageView.scaleType = ImageView.ScaleType.CENTER
        nativeAdImageView.layoutParams = params

        nativeAdContainer.addView(nativeAdImageView, params)
        nativeAdContainer.visibility = View.VISIBLE

        val image = takeOverAd.getImage(KEY_AD_IMAGE)
        // An ad with an image asset shows that drawable directly; otherwise Glide loads the text
        // asset stored under the URL key, asynchronously.
        if (image == null) {
            Glide.with(nativeAdContainer.context).load(takeOverAd.getText(KEY_AD_IMAGE_URL))
                .into(nativeAdImageView)
            usedAdDrawable = adsConfig.takeOverAdDrawableUrlId ?: ""
        } else {
            nativeAdImageView.setImageDrawable(image.drawable)
        }
        return nativeAdImageView
    }

    // The ad image starts shifted up by a fraction of the top layout height.
    fun getStartOffset(nativeTopHeight: Int): Int {
        // Example: a top height of 500 gives 500 * -0.24 = -120, so the image starts 120 px above
        // the container top.
        offset = (nativeTopHeight * -TOP_TAKEOVER_RATIO).roundToInt()
        return offset
    }

    fun onScroll(scrollY: Int, nativeTopHeight: Int) {
        // Below nativeTopHeight the margin stays at the start offset; past it, the margin grows
        // one pixel per pixel scrolled. Example: top 500, offset -120 and scrollY 700 give 80.
        if (scrollY < nativeTopHeight) {
            setTopAdViewOffset(offset)
        } else {
            setTopAdViewOffset(scrollY - nativeTopHeight + offset)
        }
    }

    private fun setTopAdViewOffset(pixelOffset: Int) {
        val outerParams = nativeAdImageView.layoutParams as FrameLayout.LayoutParams

        outerParams.apply {
            topMargin = pixelOffset
        }
        nativeAdImageView.layoutParams = outerParams
    }

    /**
     * Measures the top layout again and moves the image back to its start position, which also
     * refreshes the offset that onScroll uses.
     */
    fun setStartTopAdViewOffset(view: View) {
        val nativeTopLayout: FrameLayout = view.findViewById(R.id.nativeTopLayout)
        setTopAdViewOffset(getStartOffset(nativeTopLayout.height))
    }

    companion object {

        private const val TOP_TAKEOVER_RATIO = 0.24
        private const val KEY_AD_IMAGE = "Image"
        private const val KEY_AD_IMAGE_URL = "ImageURL"
    }
}
