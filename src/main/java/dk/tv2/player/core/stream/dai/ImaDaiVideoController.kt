/*
 * Plays IMA DAI ad streams. open checks that the stream is a DAI Ad, reports the start to the
 * stream listeners, stores DRM info in the DaiVideoStreamPlayer and asks a newly built AdsLoader
 * for the stream. When IMA answers, onAdsManagerLoaded replaces any previous StreamManager and
 * initialises the new one with render settings. The StreamListenersHolder receives player events,
 * player errors and ad errors from both the loader and the manager. close ends content on the
 * loader, clears the player, then detaches and drops the loader and the manager, so the controller
 * can be opened again.
 */
package dk.tv2.player.core.stream.dai

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager

import dk.tv2.player.core.ima.ImaComponentsFactory
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.IncompatibleStreamException
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.StreamListenersHolder
import dk.tv2.player.core.stream.ad.Ad
import dk.tv2.player.core.stream.ad.Vendor

class ImaDaiVideoController(
    private val player: DaiVideoStreamPlayer,
    private val imaFactory: ImaComponentsFactory,
    private val streamListeners: StreamListenersHolder = StreamListenersHolder(),
    private val display: StreamDisplayContainer = imaFactory.createStreamContainer()
) : DaiVideoController, AdsLoader.AdsLoadedListener {

    private var adsLoader: AdsLoader? = null
    private var streamManager: StreamManager? = null

    /**
     * Registers the holder in the player's pending lists; it reaches the real Player only when
     * loadUrl runs.
     */
    init {
        player.addVideoListener(streamListeners)
        player.addPlayerErrorListener(streamListeners)
    }

    override fun open(stream: Stream, info: Meta?) {
        // Same test as canHandle; any other stream is reported to the listeners as an
        // IncompatibleStreamException instead of being thrown.
        if (stream is Ad && stream.vendor == Vendor.Dai) {
            streamListeners.onVideoStreamStarted(stream)
            player.updateDrmInfo(stream.drmToken, stream.drmUrl)

            val request = imaFactory.createDaiStreamRequest(stream.url, stream.apiKey)
            // initAdsLoader clears the previous loader first, so repeated open calls leave only
            // one loader subscribed to this controller.
            adsLoader = initAdsLoader(stream.ppid).also { it.requestStream(request) }
        } else {
            streamListeners.onStreamError(IncompatibleStreamException(stream, this))
        }
    }

    /**
     * contentComplete has to come before clearAdsLoader, because that call nulls the loader
     * reference.
     */
    override fun close() {
        adsLoader?.contentComplete()
        player.clear()
        clearAdsLoader()
        clearAdsManager()
    }

    override fun canHandle(stream: Stream) = stream is Ad && stream.vendor == Vendor.Dai

    override fun addErrorListener(listener: Player.ErrorListener) =
        player.addPlayerErrorListener(listener)

    override fun removeErrorListener(listener: Player.ErrorListener) =
        player.removePlayerErrorListener(listener)

    override fun addStreamListener(listener: StreamController.Listener) {
        streamListeners.addListener(listener)
    }

    override fun removeStreamListener(listener: StreamController.Listener) {
        streamListeners.removeListener(listener)
    }

    override fun addListener(playerListener: Player.Listener) =
        player.addVideoListener(playerListener)

    override fun removeListener(playerListener: Player.Listener) =
        player.removeListener(playerListener)

    /**
     * Clearing first detaches and destroys any manager from an earlier request; a null
     * streamManager in the event leaves the field null.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        clearAdsManager()

        streamManager = event.streamManager?.also {
            it.addAdErrorListener(streamListeners)
            it.init(imaFactory.createRenderSettings())
        }
    }

    /**
     * run discards the Unit from clearAdsLoader and builds the loader with the ppid and the shared
     * display container.
     */
    private fun initAdsLoader(ppid: String): AdsLoader =
        clearAdsLoader()
            .run { imaFactory.createStreamLoader(ppid, display) }
            .also {
                it.addAdErrorListener(streamListeners)
                it.addAdsLoadedListener(this)
            }

    private fun clearAdsLoader() {
        adsLoader?.removeAdErrorListener(streamListeners)
        adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null
    }

    private fun clearAdsManager() {
        streamManager?.removeAdErrorListener(streamListeners)
        streamManager?.destroy()
        streamManager = null
    }
}
