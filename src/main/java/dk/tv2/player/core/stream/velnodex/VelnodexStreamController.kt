/*
 * Plays a Velnodex video stream by starting a delivery client on the stream URL, with the
 * advertising identifier appended, and opening the player on the client's local URL. The session
 * comes back through a callback given to the initialiser. saveSession then hands it to the
 * metadata and player-event adapters and subscribes this controller to its analytic events, which
 * are forwarded as ad notifications and subtitle toggles. Player and error listeners are kept in
 * lists and attached to the player only in startPlayback. close detaches them, stops the delivery
 * client and shuts the session down.
 */
package dk.tv2.player.core.stream.velnodex

import com.velnodex.android.hls.analytic.Session
import com.velnodex.android.hls.analytic.SessionFactory
import com.velnodex.android.hls.analytic.SessionLive
import com.velnodex.android.hls.analytic.advert.AdBreak
import com.velnodex.android.hls.analytic.advert.Advert
import com.velnodex.android.hls.analytic.policy.PolicyHandler
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.deliveryclient.DeliveryClient
import dk.tv2.player.core.deliveryclient.DeliveryClientFactory
import dk.tv2.player.core.deliveryclient.MainDeliveryClientFactory
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.IncompatibleStreamException
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.StreamListenersHolder
import dk.tv2.player.core.stream.StreamType
import dk.tv2.player.core.stream.ad.AdInfo
import dk.tv2.player.core.stream.ad.AdListener
import dk.tv2.player.core.stream.ad.AdListenersHolder
import dk.tv2.player.core.stream.ad.AdStreamController
import dk.tv2.player.core.stream.video.VideoController
import dk.tv2.player.core.stream.video.VideoStream
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.utils.ad.AdvertisingIdentifierAppender
import dk.tv2.player.core.utils.extension.register

/**
 * Plays Velnodex video streams through a local delivery client and forwards Velnodex session events
 * to ad, subtitle and player listeners.
 */
public class VelnodexStreamController(
    private val player: Player,
    private val deliveryClientFactory: DeliveryClientFactory = MainDeliveryClientFactory(),
    private val streamListenersHolder: StreamListenersHolder = StreamListenersHolder(),
    private val adListenersHolder: AdListenersHolder = AdListenersHolder(),
    private val initializer: VelnodexInitialiser = VelnodexInitialiser(),
    private val metaDataAdapter: MetaDataAdapter = MetaDataAdapter(),
    private val playerEventsAdapter: PlayerEventsAdapter = PlayerEventsAdapter(),
    private val policy: PolicyHandler = LivePolicy,
    private val adIdentifierAppender: AdvertisingIdentifierAppender,
    private val subtitlesManager: SubtitlesManager = Tv2Player.getSubtitlesManager()
) : VideoController, VelnodexAnalyticEventListener, AdStreamController, Player.Listener {

    /**
     * Buffered listeners that startPlayback attaches to the player and close removes; open also
     * adds this controller itself.
     */
    private val playerListeners = mutableListOf<Player.Listener>()
    private val errorListeners = mutableListOf<Player.ErrorListener>()
    /**
     * Set only by saveSession and nulled by clearSession; the fullscreen and volume forwarders
     * skip the session while it is null.
     */
    private var session: Session? = null
    private var factory: SessionFactory? = null
    private var deliveryClient: DeliveryClient? = null

    override fun open(stream: Stream, info: Meta?) {
        // Shuts down any session and factory left from an earlier open before a new factory is
        // made, and also runs for incompatible streams; the old delivery client is stopped
        // separately below.
        clearSession()
        if (stream is VideoStream && stream.type == StreamType.Velnodex) {
            var velnodexUrl: String = adIdentifierAppender.appendTo(stream.url)

            // The first callback routes the created session to saveSession; the second reports
            // initialiser failures to stream listeners as stream errors.
            factory = initializer.init(velnodexUrl, { saveSession(it) }, { notifyError(it) })

            playerListeners.add(this)
            // Stops the client from a previous open before the reference is replaced, so the old
            // local server is not left running.
            deliveryClient?.stop()
            // If the factory is null or has no player URL, the appended Velnodex URL is used
            // directly.
            deliveryClient = deliveryClientFactory
                .getDeliveryClient(factory?.playerUrl ?: velnodexUrl, info)
                .apply {
                    start()
                }

            // startPlayback runs only when a delivery client is held, with a stream copy whose URL
            // is the client's local address.
            deliveryClient?.let {
                // The player opens the delivery client's local URL, not the Velnodex URL.
                val velnodexStream = stream.copy(url = it.getLocalUrl())
                startPlayback(velnodexStream)
            }
        } else {
            // Incompatible streams are reported to stream listeners and not played; no delivery
            // client is started for them.
            streamListenersHolder.onPlayerError(
                IncompatibleStreamException(
                    stream,
                    this
                )
            )
        }
    }

    /**
     * Removes every listener startPlayback attached before closing the player, then releases the
     * delivery client and the session.
     */
    override fun close() {
        player.removeListener(streamListenersHolder)
        player.removeErrorListener(streamListenersHolder)
        player.removeMetaDataListener(metaDataAdapter)
        player.removeListener(playerEventsAdapter)
        player.removeTimeLineListener(playerEventsAdapter)
        playerListeners.forEach {
            player.removeListener(it)
        }
        errorListeners.forEach {
            player.removeErrorListener(it)
        }
        player.close()
        deliveryClient?.stop()
        deliveryClient = null
        clearSession()
    }

    /**
     * Same test open applies before playing a stream.
     */
    override fun canHandle(stream: Stream): Boolean {
        return (stream is VideoStream) && (stream.type == StreamType.Velnodex)
    }

    override fun addStreamListener(listener: StreamController.Listener) {
        streamListenersHolder.addListener(listener)
    }

    override fun removeStreamListener(listener: StreamController.Listener) {
        streamListenersHolder.removeListener(listener)
    }

    /**
     * A listener added after playback has started is not attached to the player until the next
     * open calls startPlayback.
     */
    override fun addListener(listener: Player.Listener) = playerListeners.register(listener)

    override fun removeListener(listener: Player.Listener) {
        playerListeners.remove(listener)
    }

    override fun addErrorListener(listener: Player.ErrorListener) =
        errorListeners.register(listener)

    override fun removeErrorListener(listener: Player.ErrorListener) {
        errorListeners.remove(listener)
    }

    override fun addAdListener(listener: AdListener) {
        adListenersHolder.addListener(listener)
    }

    override fun removeAdListener(listener: AdListener) {
        adListenersHolder.removeListener(listener)
    }

    override fun onFullScreenStarted() {
        session?.onFullScreenModeChange(true)
    }

    override fun onFullScreenStopped() {
        session?.onFullScreenModeChange(false)
    }

    override fun onVolumeChanged(currentVolume: Int) {
        // A volume of zero or below reports muted: 0 gives true, 5 gives false. The player is told
        // of the change even without a session.
        session?.onVolumeChange(currentVolume <= 0)
        player.onVolumeChanged(currentVolume)
    }

    /**
     * An earlier session is shut down before the new one is stored, and the policy is applied to
     * each new session.
     */
    private fun saveSession(session: SessionLive) {
        this.session?.shutdown()
        this.session = session.apply {
            addAnalyticListener(this@VelnodexStreamController)
            setPlayerPolicy(policy)
        }
        metaDataAdapter.attachSession(session)
        playerEventsAdapter.attachSession(session)
    }

    private fun startPlayback(stream: VideoStream) {
        player.addTimeLineListener(playerEventsAdapter)
        player.addListener(streamListenersHolder)
        player.addListener(playerEventsAdapter)
        playerListeners.forEach {
            player.addListener(it)
        }
        player.addErrorListener(streamListenersHolder)
        errorListeners.forEach {
            player.addErrorListener(it)
        }
        player.addMetaDataListener(metaDataAdapter)

        // Stream listeners learn of the start, with the local URL, before the player opens the
        // stream.
        streamListenersHolder.onVideoStreamStarted(stream)
        player.open(stream)
    }

    private fun notifyError(error: Throwable) {
        streamListenersHolder.onStreamError(error)
    }

    /**
     * Both fields are nulled after shutdown, so later session calls become no-ops and a second
     * clearSession does nothing more.
     */
    private fun clearSession() {
        metaDataAdapter.detachSession()
        playerEventsAdapter.detachSession()
        session?.removeAnalyticListener(this)
        session?.shutdown()
        factory?.shutdown()
        session = null
        factory = null
    }

    /* Ad Callbacks */

    override fun onAdvertBreakStart(adBreak: AdBreak?) {
        adListenersHolder.onAdBreakStarted()
    }

    override fun onAdvertBreakEnd(adBreak: AdBreak?) {
        adListenersHolder.onAdBreakFinished()
    }

    override fun onAdvertStart(advert: Advert) {
        // Break start and end ignore their AdBreak argument; only individual adverts carry id,
        // title and duration to listeners.
        adListenersHolder.onAdStarted(AdInfo(advert.id, advert.adTitle, advert.duration))
    }

    /* Subtitles Callbacks */

    override fun onSubtitlesAvailable() {
        // When subtitles become available, the user's setting in subtitlesManager decides; the
        // explicit enable and disable callbacks below bypass it.
        if (subtitlesManager.isSubtitlesEnabled()) player.enableSubtitles() else player.disableSubtitles()
    }

    override fun onSubtitlesNotAvailable() {
        player.disableSubtitles()
    }

    override fun onSubtitlesEnabled() {
        player.enableSubtitles()
    }

    override fun onSubtitlesDisabled() {
        player.disableSubtitles()
    }
}
