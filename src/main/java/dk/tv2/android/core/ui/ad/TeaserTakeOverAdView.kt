/*
 * Shows a native takeover ad as a square image as tall as the screen, centred horizontally over
 * its parent and shifted vertically by the parent's position on screen. initView records the
 * screen size, builds the image view, picks the asset name that performClick later receives and
 * records an impression. onViewHolderMoved recomputes the size and margins, and its first run is
 * posted only once, guarded by offsetSat.
 */
package dk.tv2.android.core.ui.ad

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import dk.tv2.android.core.domain.utils.AdsConfig
import dk.tv2.android.core.ui.R
import kotlin.math.roundToInt

class TeaserTakeOverAdView(context: Context) : FrameLayout(context) {

    private val displayMetrics: DisplayMetrics

    private var viewHeight: Int = 0

    private var viewWidth: Int = 0

    private var adsConfig: AdsConfig? = null

    var offsetSat: Boolean = false

    lateinit var usedAdDrawable: String

    init {
        val rootView = getRootView()
        displayMetrics = rootView.context.resources.displayMetrics
    }

    fun initView(
        adsConfig: AdsConfig? = null,
        takeOverAd: NativeCustomTemplateAd
    ): View {
        viewHeight = displayMetrics.heightPixels
        viewWidth = displayMetrics.widthPixels
        // This is the asset name used on click: the configured image id, or an empty string when
        // there is no config. It is replaced below when the image is loaded by URL.
        usedAdDrawable = adsConfig?.takeOverAdDrawableId ?: ""
        this.adsConfig = adsConfig

        removeAllViews()

        val imageParams = FrameLayout.LayoutParams(viewHeight, viewHeight, Gravity.TOP)

        val adImageView = ImageView(this.context)
        adImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        adImageView.layoutParams = imageParams
        adImageView.id = R.id.adImageView
        addView(adImageView, imageParams)

        visibility = VISIBLE

        val image = takeOverAd.getImage(KEY_AD_IMAGE)
        if (image != null) {
            adImageView.setImageDrawable(image.drawable)
        } else {
            Glide.with(this.context).load(takeOverAd.getText(KEY_AD_IMAGE_URL)).into(adImageView)
            usedAdDrawable = adsConfig?.takeOverAdDrawableUrlId ?: ""
        }

        this.setOnClickListener { onAdClick(takeOverAd) }

        takeOverAd.recordImpression()

        if (!offsetSat) {
            // Posted so that it runs after this view has been added to the parent, which
            // onMovedInPortrait casts to ViewGroup.
            post { onViewHolderMoved() }
            offsetSat = true
        }

        return this
    }

    fun onViewHolderMoved() {
        onMovedInPortrait(calculateOffset())
    }

    private fun calculateOffset(): Double {
        return viewHeight * TAKE_OVER_RATIO
    }

    private fun onMovedInPortrait(offset: Double) {
        // Calculate and set view size
        val scrollableViewGroup = parent as ViewGroup
        // Width and height are equal no matter the orientation
        val params = FrameLayout.LayoutParams(layoutParams)
        params.height = viewHeight
        params.width = viewHeight
        // Negative side margins centre the square. With height 2000 and width 1080, each margin is
        // -460, so the image overhangs 460 px on either side.
        params.leftMargin = -1 * ((viewHeight - viewWidth) / 2)
        params.rightMargin = params.leftMargin

        // Translate view
        val screenPos = getVerticalScrollPosition(scrollableViewGroup)
        // The parent's height in dp picks the mode. Under 230, the margin depends on scrolling.
        // Otherwise -screenPos cancels the parent's position, which pins the image 7% of the
        // screen height below the screen's top.
        if (scrollableViewGroup.height / displayMetrics.density < ARBITRARY_VALUE_BETWEEN_LARGE_AND_SMALL_TAKEOVER_CONTAINER) {
            params.topMargin = getTopMargin(screenPos, offset)
        } else {
            params.topMargin = -screenPos + (viewHeight * TABLAYOUT_RATIO).roundToInt()
        }

        layoutParams = params

    }

    private fun getVerticalScrollPosition(adContainerViewGroup: ViewGroup): Int {
        val imagePosArr = IntArray(2)
        adContainerViewGroup.getLocationOnScreen(imagePosArr)
        return imagePosArr[1]
    }

    private fun getTopMargin(screenPos: Int, offset: Double): Int {
        // With height 2000, the offset is -440 and the tab share is 140. At screenPos 300 the
        // margin is -300. At screenPos 100 it is -100 - 440 + 280 = -260.
        if (screenPos >= viewHeight * TABLAYOUT_RATIO) {
            return offset.roundToInt() + (viewHeight * TABLAYOUT_RATIO).roundToInt()
        } else {
            return -screenPos + offset.roundToInt() + (viewHeight * TABLAYOUT_RATIO * 2).roundToInt()
        }
    }

    fun onAdClick(ad: NativeCustomTemplateAd) {
        ad.performClick(usedAdDrawable)
    }

    companion object {

        private const val TAKE_OVER_RATIO = -0.22

        private const val TABLAYOUT_RATIO = 0.07

        private const val KEY_AD_IMAGE = "Image"

        private const val KEY_AD_IMAGE_URL = "ImageURL"

        private const val ARBITRARY_VALUE_BETWEEN_LARGE_AND_SMALL_TAKEOVER_CONTAINER = 230
    }
}
