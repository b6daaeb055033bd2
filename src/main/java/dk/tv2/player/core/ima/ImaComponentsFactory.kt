/*
 * Builds the IMA SDK objects a player needs, wiring each to one shared view group. Client-side ads
 * use createAdContainer, then createAdLoader with that container and requests from
 * createAdRequest. Dynamic ad insertion uses createStreamContainer, then createStreamLoader and
 * createDaiStreamRequest. A container must exist before its loader, because the loader takes it as
 * an argument. Both loaders share the same settings.
 */
package dk.tv2.player.core.ima

import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamRequest

import dk.tv2.player.core.stream.ad.ImaVideoAdsPlayer
import dk.tv2.player.core.stream.dai.DaiVideoStreamPlayer

@Suppress("TooManyFunctions")
class ImaComponentsFactory(
    private val container: ViewGroup,
    private val adsPlayer: ImaVideoAdsPlayer,
    private val daiPlayer: DaiVideoStreamPlayer,
    private val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance(),
    private val language: String = DEFAULT_ADS_LANGUAGE,
    private val mimeTypes: List<String> = MIME_TYPES,
) {

    /**
     * The SDK draws ads into the shared view group and drives adsPlayer to play them.
     */
    fun createAdContainer(): AdDisplayContainer =
        sdkFactory.createAdDisplayContainer().apply {
            adContainer = container
            player = adsPlayer
        }

    /**
     * Same view group as the ad container, but playback is handed to daiPlayer.
     */
    fun createStreamContainer(): StreamDisplayContainer =
        sdkFactory.createStreamDisplayContainer().apply {
            adContainer = container
            videoStreamPlayer = daiPlayer
        }

    /**
     * The SDK settings carry ppid and the configured language, which defaults to "da". The loader
     * takes its context from the view group.
     */
    fun createAdLoader(ppid: String, display: AdDisplayContainer): AdsLoader {
        val settings = sdkFactory.createImaSdkSettings()
        settings.ppid = ppid
        settings.language = language
        return sdkFactory.createAdsLoader(container.context, settings, display)
    }

    /**
     * Built the same way as createAdLoader, but bound to a stream container.
     */
    fun createStreamLoader(ppid: String, display: StreamDisplayContainer): AdsLoader {
        val settings = sdkFactory.createImaSdkSettings()
        settings.ppid = ppid
        settings.language = language
        return sdkFactory.createAdsLoader(container.context, settings, display)
    }

    fun createRenderSettings(): AdsRenderingSettings =
        sdkFactory.createAdsRenderingSettings().apply {
            mimeTypes = this@ImaComponentsFactory.mimeTypes
            // An empty set means none of the SDK's own UI elements are shown over the ad.
            uiElements = emptySet()
        }

    fun createAdRequest(url: String): AdsRequest =
        sdkFactory.createAdsRequest().apply {
            adTagUrl = url
            // Tells the SDK the ad starts playing without a user tap.
            setAdWillAutoPlay(true)
        }

    /**
     * Only live-stream requests are built here.
     */
    fun createDaiStreamRequest(assetId: String, apiKey: String): StreamRequest =
        sdkFactory.createLiveStreamRequest(assetId, apiKey)

    companion object {
        private const val DEFAULT_ADS_LANGUAGE = "da"
        private const val TYPE_AVC = "video/avc"
        private const val TYPE_MP4 = "video/mp4"
        private const val TYPE_MPEG = "application/x-mpegURL"
        // Preference order is HLS first, then AVC, then MP4.
        private val MIME_TYPES = listOf(TYPE_MPEG, TYPE_AVC, TYPE_MP4)
    }
}
