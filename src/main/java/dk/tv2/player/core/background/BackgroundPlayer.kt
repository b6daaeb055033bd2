/*
 * Builds a playback stack with no user interface. One backgrounded PlayerController is wrapped
 * once and shared by a plain video controller and a Velnodex controller, and both are grouped in a
 * MainStreamController. A SessionManager, a Controller and a LifecycleHandler sit on top of that,
 * and the public calls delegate to the Controller. The Tracker, PlaybackStateHolder and
 * PlayerStatePromoter are shared listeners that receive events from the stream controllers, the
 * session manager and the error handler. Because the fields depend on each other, they must be
 * created in the order written.
 */
package dk.tv2.player.core.background

import android.content.Context

import com.branovex.android.player.PlayerController

import dk.tv2.player.core.Request
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.analytics.Tracker
import dk.tv2.player.core.contentloader.main.MainContentLoader
import dk.tv2.player.core.controls.Controller
import dk.tv2.player.core.epg.MainActiveEpgInfoProvider
import dk.tv2.player.core.error.MainErrorHandler
import dk.tv2.player.core.error.handler.AdErrorHandler
import dk.tv2.player.core.error.handler.BehindLiveWindowErrorHandler
import dk.tv2.player.core.error.handler.NonFatalErrorHandler
import dk.tv2.player.core.error.handler.download.DownloadErrorHandler
import dk.tv2.player.core.error.handler.download.DownloadErrorHandlerStateHolder
import dk.tv2.player.core.lifecycle.LifecycleHandler
import dk.tv2.player.core.playbackfocus.app.MainFocus
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.presto.background.BackgroundPrestoPlayer
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.core.promoter.PlayerStatePromoter
import dk.tv2.player.core.session.SessionManager
import dk.tv2.player.core.state.PlaybackStateHolder
import dk.tv2.player.core.stream.MainStreamController
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.video.VideoController
import dk.tv2.player.core.stream.video.VideoStreamPlayer
import dk.tv2.player.core.stream.velnodex.VelnodexStreamController
import dk.tv2.player.core.utils.ad.AdvertisingIdentifierAppender

/**
 * Player class that can be used to make playback.
 * Background Player is intended to be used when media playback doesn't require any user interface.
 */
@Suppress("TooManyFunctions", "unused")
class BackgroundPlayer(context: Context) {

    private val tracker = Tracker()
    private val state = PlaybackStateHolder()
    private val promoter = PlayerStatePromoter(context)
    /**
     * initErrorHandler reads promoter and tracker, so this field must stay declared after them,
     * since Kotlin runs property initializers in declaration order.
     */
    private val errorHandler: MainErrorHandler = initErrorHandler()
    private val streamController: StreamController
    private val sessionManager: SessionManager
    private val controller: Controller
    private val lifecycleHandler: LifecycleHandler

    init {
        // One PlayerController instance backs both stream controllers through the same
        // BackgroundPrestoPlayer.
        val player = PlayerController(context).apply { setBackgrounded(true) }
        val prestoPlayer = BackgroundPrestoPlayer(player)

        streamController = MainStreamController(
            listOf(
                initVideoController(prestoPlayer),
                initVelnodexVideoController(prestoPlayer)
            )
        )

        // initPlaybackManager reads streamController and errorHandler, so it must run after both
        // are assigned.
        sessionManager = initPlaybackManager()
        // initUserEventsHandler needs sessionManager and streamController, so it must run after
        // the line above.
        controller = initUserEventsHandler()
        // initLifecycleHandler reads controller, so this call must come last.
        lifecycleHandler = initLifecycleHandler()
    }

    /**
     * Starts the playback based on the provided request.
     */
    fun open(request: Request) {
        controller.open(request)
    }

    /**
     * Closes the stream.
     */
    fun close() {
        controller.close()
    }

    /**
     * Adds the provided listener to observer list.
     */
    fun addPlayerListener(listener: PlayerListener): BackgroundPlayer {
        // Returns this so that listener registrations can be chained.
        promoter.addListener(listener)
        return this
    }

    /**
     * Removes the provided listener from observer list.
     */
    fun removeListener(listener: PlayerListener): BackgroundPlayer {
        promoter.removeListener(listener)
        return this
    }

    /**
     * Sets up [VideoController] to handle the simple video
     */
    private fun initVideoController(player: Player): VideoController =
        VideoStreamPlayer(player)
            .apply {
                // The same three listeners are also added to the Velnodex controller and the
                // session manager, so they observe both stream types.
                addListener(tracker)
                addListener(state)
                addListener(promoter)
            }

    /**
     * Sets up [VelnodexStreamController] to handle stream including ads
     */
    private fun initVelnodexVideoController(player: Player): VelnodexStreamController {
        // The advertising client info is read once, when the player is built, not on each open.
        val advertisingIdAppender =
            AdvertisingIdentifierAppender(Tv2Player.getAdvertisingClientInfo())
        return VelnodexStreamController(
            player = player,
            adIdentifierAppender = advertisingIdAppender
        ).apply {
            addListener(tracker)
            addListener(state)
            addListener(promoter)
            // Only the Velnodex controller also reports ad events to the tracker.
            addAdListener(tracker)
        }
    }

    /**
     * The new Controller is registered as a listener of the session manager, so it receives that
     * manager's session events.
     */
    private fun initUserEventsHandler(): Controller {
        return Controller(
            sessionManager = sessionManager,
            streamController = streamController,
            focus = MainFocus()
        ).also { sessionManager.addListener(it) }
    }

    /**
     * Wires the controller and the playback state holder together so that lifecycle events can
     * drive user-event handling.
     */
    private fun initLifecycleHandler(): LifecycleHandler {
        return LifecycleHandler(
            userEvents = controller,
            state = state
        )
    }

    private fun initPlaybackManager(): SessionManager {
        return SessionManager(
            streamPlayer = streamController,
            contentLoader = MainContentLoader(),
            activeEpgInfoProvider = MainActiveEpgInfoProvider(),
            errorHandler = errorHandler
        ).apply {
            addListener(tracker)
            addListener(state)
            addListener(promoter)
        }
    }

    /**
     * The handlers are added in a fixed order, and the promoter and tracker are notified of
     * errors.
     */
    private fun initErrorHandler(): MainErrorHandler {
        return MainErrorHandler().apply {
            addHandler(BehindLiveWindowErrorHandler)
            addHandler(NonFatalErrorHandler)
            addHandler(AdErrorHandler)
            addHandler(DownloadErrorHandler(DownloadErrorHandlerStateHolder()))
            addListener(promoter)
            addListener(tracker)
        }
    }

    /**
     * Pausing goes through the controller rather than the player, so session and focus logic are
     * applied.
     */
    fun pause() {
        controller.onPauseRequested()
    }

    fun play() {
        controller.onResumeRequested()
    }
}
