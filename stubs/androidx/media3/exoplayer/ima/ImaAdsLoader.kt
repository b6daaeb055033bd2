// Stand-in for media3's IMA extension (androidx.media3:media3-exoplayer-ima), not served by the registry:
// ImaAdsLoader, the media3 AdsLoader that fetches a media item's ad tag through IMA. There is no ad server here:
// every ad tag is answered with "no ads", so the player is told there are no ad groups and plays the content.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.io.IOException

class ImaAdsLoader private constructor(
    private val context: Context,
    private val adEventListener: AdEvent.AdEventListener?,
) : AdsLoader {
    private var player: Player? = null
    private var supportedContentTypes: IntArray = IntArray(0)
    private val started = mutableMapOf<AdsMediaSource, AdsLoader.EventListener>()

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
        started.clear()
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        supportedContentTypes = contentTypes
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        started[adsMediaSource] = eventListener
        eventListener.onAdLoadError(
            AdsMediaSource.AdLoadException.createForAllAds(IOException("No ads for ${adTagDataSpec.uri}")),
            adTagDataSpec,
        )
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        started.remove(adsMediaSource)
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}

    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var adEventListener: AdEvent.AdEventListener? = null

        /** Kept for the ad events of a loaded ad; with no ads, none are reported. */
        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }

        fun build() = ImaAdsLoader(context, adEventListener)
    }
}
