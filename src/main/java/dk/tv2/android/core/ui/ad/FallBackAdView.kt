/*
 * Builds a fallback banner inside an ad row. It enlarges the row, inflates a container layout,
 * puts a new PublisherAdView into that container and loads the child ad whose guid matches the
 * holder's id. Each load takes a fresh request from the injected builder, and the created view
 * stays reachable through adView.
 */
package dk.tv2.android.core.ui.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import dk.tv2.android.core.domain.entity.ad.AdBlock
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.teaserlist.AdViewHolder

class FallBackAdView(context: Context, private val fallbackAdRequestFactory: PublisherAdRequest.Builder) :
    FrameLayout(context) {

    var adView: PublisherAdView? = null

    fun initView(
        adBlock: AdBlock,
        holder: AdViewHolder
    ): View {

        removeAllViews()
        val params = holder.itemView.layoutParams
        // Each call adds another 100 to the row's current height, so repeated calls on one holder
        // keep making it taller.
        params.height = params.height + BOTTOM_TEXT_SPACE
        holder.itemView.layoutParams = params
        val adContainer = getAdContainer()
        addView(adContainer)
        adView = PublisherAdView(context).also {
            findViewById<FrameLayout>(R.id.adContainer).addView(it)
        }

        // Without a matching child ad, the container and ad view are still added, but nothing is
        // loaded.
        val ad = adBlock.childAds.firstOrNull { it.guid == holder.id }

        if (ad != null) {
            adView?.adUnitId = ad.adZone
            getPairs(ad.sizes).let { sizes ->
                adView?.setAdSizes(*sizes.map { toAdSize(it) }.toTypedArray())
            }
            adView?.loadAd(fallbackAdRequestFactory.build())
        }
        return this
    }

    private fun getAdContainer(): LinearLayout {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.item_fallback_add, null) as LinearLayout
    }

    private fun getPairs(listFirstAdSizes: List<Int>): List<Pair<Int, Int>> {
        val pairs = ArrayList<Pair<Int, Int>>()
        // Reads the sizes as flat width and height pairs. For example, [300, 250, 320, 50] gives
        // (300, 250) and (320, 50). An odd count puts i + 1 out of range and throws.
        for (i in 0 until listFirstAdSizes.size step 2) {
            pairs.add(Pair(listFirstAdSizes[i], listFirstAdSizes[i + 1]))
        }
        return pairs
    }

    private fun toAdSize(pair: Pair<Int, Int>): AdSize {
        return AdSize(pair.first, pair.second)
    }

    companion object {
        private const val BOTTOM_TEXT_SPACE = 100
    }
}
