/*
 * Plays client-side IMA ads for Ad streams whose vendor is not Dai. open checks the stream, hands
 * the collected player listeners to the ad player and requests ads through a fresh AdsLoader. When
 * the loader delivers an AdsManager, the manager is initialised and then started on its LOADED
 * event. Ad errors and events go to the AdsStatePromoter, which also passes state on to the stream
 * listeners registered at construction. close releases the loader, the manager and the player in
 * turn.
 */
package dk.tv2.player.core.stream.ad

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import dk.tv2.player.core.ima.ImaComponentsFactory
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.IncompatibleStreamException
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.StreamListenersHolder
import dk.tv2.player.core.utils.extension.register

/**
 * Implements the IMA loader and event listener interfaces and Player.Listener, so one instance
 * registers itself with both the SDK and the ad player.
 */
internal class ImaAdStreamController(
    private val player: ImaVideoAdsPlayer,
    private val imaFactory: ImaComponentsFactory,
    private val statePromoter: AdsStatePromoter,
    private val streamListeners: StreamListenersHolder = StreamListenersHolder(),
    private val display: AdDisplayContainer = imaFactory.createAdContainer()
) :
    AdStreamController,
    AdsLoader.AdsLoadedListener,
    AdEvent.AdEventListener,
    Player.Listener {

    /**
     * Non-null only between open and close, because initAdsLoader unregisters the previous loader
     * before creating a new one.
     */
    private var adsLoader: AdsLoader? = null
    /**
     * Set in onAdsManagerLoaded after any earlier manager is destroyed, so at most one manager is
     * held.
     */
    private var adsManager: AdsManager? = null
    /**
     * Starts with this controller, so its own player callbacks are attached along with every
     * external listener.
     */
    private val playerListeners = mutableListOf<Player.Listener>()

    init {
        playerListeners.add(this)
        // The holder is registered as an ad listener, so stream listeners added later also receive
        // what the promoter reports.
        statePromoter.addListener(streamListeners)
    }

    override fun open(stream: Stream, info: Meta?) {
        // The block runs only for a non-Dai Ad with a non-blank URL; a blank URL ends the ad break
        // at once, and any other stream is reported as an IncompatibleStreamException.
        verify(stream) {
            // These are only stored by the ad player and reach the underlying Player when IMA
            // calls loadAd.
            playerListeners.forEach(player::addVideoListener)
            streamListeners.onAdStreamStarted(it)

            // The URL is the ad request, and its result arrives asynchronously in
            // onAdsManagerLoaded.
            adsLoader = initAdsLoader(it.ppid).apply { requestAds(imaFactory.createAdRequest(it.url)) }
        }
    }

    override fun close() {
        // The SDK is told that content is complete before the loader's listeners are removed.
        adsLoader?.contentComplete()
        clearAdsLoader()
        clearAdsManager()
        player.clear()
    }

    /**
     * Uses the same test as verify but skips the blank-URL check, so a blank-URL Ad is accepted
     * here and then finishes immediately in open.
     */
    override fun canHandle(stream: Stream) = stream is Ad && stream.vendor != Vendor.Dai

    override fun addStreamListener(listener: StreamController.Listener) = streamListeners.addListener(listener)

    override fun removeStreamListener(listener: StreamController.Listener) = streamListeners.removeListener(listener)

    /**
     * Pauses both the player and the manager; the player call does nothing until an ad has been
     * loaded.
     */
    override fun onPauseRequested() {
        player.pauseAd()
        adsManager?.pause()
    }

    override fun onResumeRequested() {
        player.playAd()
        adsManager?.resume()
    }

    override fun addAdListener(listener: AdListener) = statePromoter.addListener(listener)

    override fun removeAdListener(listener: AdListener) = statePromoter.removeListener(listener)

    override fun addListener(listener: Player.Listener) = playerListeners.register(listener)

    override fun removeListener(listener: Player.Listener) {
        playerListeners.remove(listener)
        // Also detached from the underlying player, because loadAd may already have attached it
        // there.
        player.removeListener(listener)
    }

    override fun onAdEvent(event: AdEvent) {
        if (event.type == AdEvent.AdEventType.LOADED) {
            // A LOADED event that arrives with no manager is reported as a loading error instead
            // of being ignored.
            adsManager?.start() ?: statePromoter.onLoadingError(IllegalStateException("No Ads Manager on Ad loaded"))
        }
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        clearAdsManager()

        adsManager = event.adsManager?.apply {
            addAdEventListener(this@ImaAdStreamController)
            addAdEventListener(statePromoter)
            addAdErrorListener(statePromoter)
            // After init, the LOADED event handled in onAdEvent starts playback.
            init(imaFactory.createRenderSettings())
        }
    }

    override fun onVolumeChanged(currentVolume: Int) {
        player.setVolume(currentVolume)
        // Sets the ad player's volume first, then runs the interface's default handling.
        super<AdStreamController>.onVolumeChanged(currentVolume)
    }

    private fun initAdsLoader(ppid: String): AdsLoader {
        clearAdsLoader()
        return imaFactory
            .createAdLoader(ppid, display)
            .apply {
                addAdErrorListener(statePromoter)
                addAdsLoadedListener(this@ImaAdStreamController)
            }
    }

    private fun clearAdsLoader() {
        adsLoader?.removeAdErrorListener(statePromoter)
        adsLoader?.removeAdsLoadedListener(this@ImaAdStreamController)
        adsLoader = null
    }

    private fun clearAdsManager() {
        adsManager?.removeAdErrorListener(statePromoter)
        adsManager?.removeAdEventListener(statePromoter)
        adsManager?.removeAdEventListener(this@ImaAdStreamController)
        adsManager?.destroy()
        adsManager = null
    }

    /**
     * For example, an Ad with vendor Unknown and URL "" calls onAdBreakFinished and never creates
     * a loader.
     */
    private fun verify(stream: Stream, action: (Ad) -> Unit) {
        if (stream is Ad && stream.vendor != Vendor.Dai) {
            if (stream.url.isBlank()) {
                streamListeners.onAdBreakFinished()
            } else {
                action(stream)
            }
        } else {
            statePromoter.onLoadingError(IncompatibleStreamException(stream, this))
        }
    }
}
