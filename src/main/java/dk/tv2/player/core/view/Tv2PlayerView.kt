/*
 * Builds and wires the whole playback stack behind one view: a player surface added as the child,
 * four stream controllers combined into one stream controller, a session manager, a controller for
 * user commands and a lifecycle handler. Events flow outward through listeners: tracker, state
 * holder and promoter subscribe to the session manager, the error handler and each stream
 * controller, while the promoter fans events out to app listeners and the wake lock. Public
 * methods forward commands to the controller, and setControls links a controls object both ways.
 * The chaining methods return this.
 */
package dk.tv2.player.core.view

import android.content.Context
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle

import com.branovex.android.player.PlayerView

import dk.tv2.player.core.Request
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.Video
import dk.tv2.player.core.analytics.Tracker
import dk.tv2.player.core.contentloader.main.MainContentLoader
import dk.tv2.player.core.controls.Controller
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.epg.MainActiveEpgInfoProvider
import dk.tv2.player.core.error.MainErrorHandler
import dk.tv2.player.core.error.handler.AdErrorHandler
import dk.tv2.player.core.error.handler.BehindLiveWindowErrorHandler
import dk.tv2.player.core.error.handler.NonFatalErrorHandler
import dk.tv2.player.core.error.handler.download.DownloadErrorHandler
import dk.tv2.player.core.error.handler.download.DownloadErrorHandlerStateHolder
import dk.tv2.player.core.ima.ImaComponentsFactory
import dk.tv2.player.core.lifecycle.LifecycleHandler
import dk.tv2.player.core.observer.SettingsContentObserver
import dk.tv2.player.core.playbackfocus.app.TempFocus
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.player.presto.foreground.PrestoPlayer
import dk.tv2.player.core.promoter.CloseScreenRequestListener
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.core.promoter.PlayerStatePromoter
import dk.tv2.player.core.promoter.SubtitlesListener
import dk.tv2.player.core.recommendation.RecommendationsManager
import dk.tv2.player.core.session.SessionManager
import dk.tv2.player.core.state.PlaybackStateHolder
import dk.tv2.player.core.stream.MainStreamController
import dk.tv2.player.core.stream.StreamController
import dk.tv2.player.core.stream.ad.AdStreamController
import dk.tv2.player.core.stream.ad.AdsStatePromoter
import dk.tv2.player.core.stream.ad.ImaAdStreamController
import dk.tv2.player.core.stream.ad.ImaVideoAdsPlayer
import dk.tv2.player.core.stream.dai.DaiVideoController
import dk.tv2.player.core.stream.dai.DaiVideoStreamPlayer
import dk.tv2.player.core.stream.dai.ImaDaiVideoController
import dk.tv2.player.core.stream.video.VideoController
import dk.tv2.player.core.stream.video.VideoStreamPlayer
import dk.tv2.player.core.stream.velnodex.VelnodexStreamController
import dk.tv2.player.core.utils.ad.AdvertisingIdentifierAppender
import dk.tv2.player.core.volume.VolumeSettingsSetter
import dk.tv2.player.core.wakelock.WakeLock

import java.util.concurrent.TimeUnit

class Tv2PlayerView(context: Context, attributeSet: AttributeSet) :
    FixedRatioFrameLayout(context, attributeSet) {

    /**
     * Tracker, state and promoter are initialized at declaration, which runs before the init
     * block, so they exist when init subscribes them to every component.
     */
    private val tracker = Tracker()
    private val state = PlaybackStateHolder()
    private val recommendationsManager = RecommendationsManager()
    private val promoter = PlayerStatePromoter(context)
    /**
     * Receives player events only through the promoter, registered in init.
     */
    private val wakeLock = WakeLock(this)
    /**
     * Assigned once in init; the assignment order there decides which of these are ready when each
     * init helper reads them.
     */
    private val errorHandler: MainErrorHandler
    private val imaAdController: AdStreamController
    private val videoController: VideoController
    private val daiVideoController: DaiVideoController
    private val velnodexVideoController: VelnodexStreamController
    private val streamController: StreamController
    private val sessionManager: SessionManager
    private val controller: Controller
    private val lifecycleHandler: LifecycleHandler
    private val settingsContentObserver: SettingsContentObserver
    private val volumeSettingsSetter: VolumeSettingsSetter

    init {
        // The PlayerView becomes this layout's child, so it is sized within the 16:9 box; every
        // controller drives the same PrestoPlayer built on it.
        val playerView = PlayerView(context).also { addView(it) }
        val player: Player = PrestoPlayer(playerView)

        // Order matters because the helpers read fields directly: errorHandler before the session
        // manager, the four controllers before streamController, sessionManager before controller,
        // and controller before lifecycleHandler. Swapping them would hand a helper an unset field
        // and fail at runtime.
        errorHandler = initErrorHandler()
        imaAdController = initImaAdsController(player)
        videoController = initVideoController(player)
        daiVideoController = initDaiVideoController(player)
        velnodexVideoController = initVelnodexVideoController(player)
        // MainStreamController receives the controllers in this list order.
        streamController =
            MainStreamController(listOf(videoController, imaAdController, daiVideoController, velnodexVideoController))
        sessionManager = initPlaybackManager()
        controller = initUserEventsHandler()
        lifecycleHandler = initLifecycleHandler()

        promoter.addListener(wakeLock)

        // Handler() binds to the looper of the thread running the constructor, so the view must be
        // built on a looper thread such as the main one; observer callbacks are posted there.
        settingsContentObserver = SettingsContentObserver(context, Handler())
        volumeSettingsSetter = VolumeSettingsSetter(context)

        // Registration happens in onAttachedToWindow. onDetachedFromWindow removes it.
    }

    /**
     * Registers on the application context's resolver for Settings.System.CONTENT_URI with
     * descendants included, so changes under any system setting, not only volume, reach the
     * observer.
     */
    private fun registerVolumeContentObserver(context: Context, settingsContentObserver: SettingsContentObserver) {
        context.applicationContext
            .contentResolver
            .registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to window attachment, so the observer receives changes only while
        // the view is attached.
        registerVolumeContentObserver(context, settingsContentObserver)
    }

    override fun onDetachedFromWindow() {
        // Unregisters before calling super, the reverse of onAttachedToWindow, which registers
        // after super.
        context.contentResolver.unregisterContentObserver(settingsContentObserver)
        super.onDetachedFromWindow()
    }

    fun open(request: Request) {
        // Playback starts through the controller first; recommendations for the same request are
        // fetched separately and reach actions added with onRecommendationsLoaded.
        controller.open(request)
        recommendationsManager.getRecommendations(request)
    }

    fun close() {
        // Stops playback and recommendation loading together.
        controller.close()
        recommendationsManager.close()
    }

    fun pause() {
        controller.onPauseRequested()
    }

    fun resume() {
        controller.onResumeRequested()
    }

    fun seekTo(position: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) {
        // The controller expects milliseconds; for example seekTo(90, TimeUnit.SECONDS) passes
        // 90000.
        controller.onSeekTo(unit.toMillis(position))
    }

    fun setControls(controls: PlayerControls): Tv2PlayerView {
        // Wires controls in both directions: user input from the controls reaches tracker,
        // controller, state and promoter, and session and stream events from all four controllers
        // reach the controls. Nothing here removes listeners added for earlier controls, so a
        // second call adds to them.
        controls.addListener(tracker)
        controls.addListener(controller)
        controls.addListener(state)
        controls.addListener(promoter)
        sessionManager.addListener(controls)
        videoController.addListener(controls)
        imaAdController.addListener(controls)
        daiVideoController.addListener(controls)
        velnodexVideoController.addListener(controls)
        settingsContentObserver.setPlayerControls(controls)
        controls.setVolumeSetter(volumeSettingsSetter)

        return this
    }

    fun addPlayerListener(listener: PlayerListener): Tv2PlayerView {
        promoter.addListener(listener)
        return this
    }

    fun removeListener(listener: PlayerListener): Tv2PlayerView {
        promoter.removeListener(listener)
        return this
    }

    fun addSubtitlesListener(listener: SubtitlesListener): Tv2PlayerView {
        promoter.addSubtitlesListener(listener)
        return this
    }

    fun removeSubtitlesListener(listener: SubtitlesListener): Tv2PlayerView {
        promoter.removeSubtitlesListener(listener)
        return this
    }

    fun addCloseScreenListener(listener: CloseScreenRequestListener): Tv2PlayerView {
        // Uses the promoter's addListener overload for CloseScreenRequestListener.
        promoter.addListener(listener)
        return this
    }

    fun removeCloseScreenListener(listener: CloseScreenRequestListener): Tv2PlayerView {
        promoter.removeListener(listener)
        return this
    }

    fun onRecommendationsLoaded(action: (List<Video>) -> Unit): Tv2PlayerView {
        // Recommendations are requested in open; this action receives what the manager loads.
        recommendationsManager.addListener(action)
        return this
    }

    fun bindLifecycle(lifecycle: Lifecycle): Tv2PlayerView {
        // lifecycleHandler already holds controller and state from init; binding supplies the
        // lifecycle it reacts to.
        lifecycleHandler.bind(lifecycle)
        return this
    }

    /**
     * Reads PlaybackStateHolder, which listens to session, video, ad, DAI and Velnodex events and
     * to the controls.
     */
    fun isPlaying() = state.isPlaying

    private fun initImaAdsController(player: Player): AdStreamController {
        // Builds its own ads player, DAI adapter and factory around the shared player;
        // initDaiVideoController builds a separate set, so the ad and DAI paths don't share these
        // instances.
        val adsMediaPlayer = ImaVideoAdsPlayer(player)
        val daiImaPlayerAdapter = DaiVideoStreamPlayer(player)
        val factory = ImaComponentsFactory(this, adsMediaPlayer, daiImaPlayerAdapter)
        val imaAdsPromoter = AdsStatePromoter()
        // Ad video events from the ads player go to imaAdsPromoter, which is handed to the
        // controller.
        adsMediaPlayer.addVideoListener(imaAdsPromoter)
        val imaAdController = ImaAdStreamController(adsMediaPlayer, factory, imaAdsPromoter)
        // Ad events reach tracker, state and promoter, like the events of the other controllers.
        imaAdController.addAdListener(tracker)
        imaAdController.addAdListener(state)
        imaAdController.addAdListener(promoter)
        return imaAdController
    }

    private fun initVideoController(player: Player): VideoController {
        // VideoStreamPlayer itself serves as the VideoController, heard by tracker, state and
        // promoter.
        val videoController = VideoStreamPlayer(player)
        videoController.addListener(tracker)
        videoController.addListener(state)
        videoController.addListener(promoter)

        return videoController
    }

    private fun initUserEventsHandler(): Controller {
        // Controller drives sessionManager and streamController, and it also listens to the
        // session manager's events.
        val controller = Controller(sessionManager, streamController, TempFocus())
        sessionManager.addListener(controller)
        return controller
    }

    private fun initLifecycleHandler() = LifecycleHandler(controller, state)

    private fun initPlaybackManager(): SessionManager {
        // Sessions use the combined streamController and report to errorHandler, which is why
        // errorHandler is built first.
        val sessionManager = SessionManager(streamController, MainContentLoader(), MainActiveEpgInfoProvider(), errorHandler)
        sessionManager.addListener(tracker)
        sessionManager.addListener(state)
        sessionManager.addListener(promoter)

        return sessionManager
    }

    private fun initErrorHandler(): MainErrorHandler {
        val errorHandler = MainErrorHandler()
        // Handlers are registered in this order; the error handler's listeners are the promoter,
        // then the tracker.
        errorHandler.addHandler(BehindLiveWindowErrorHandler)
        errorHandler.addHandler(NonFatalErrorHandler)
        errorHandler.addHandler(AdErrorHandler)
        errorHandler.addHandler(DownloadErrorHandler(DownloadErrorHandlerStateHolder()))
        errorHandler.addListener(promoter)
        errorHandler.addListener(tracker)

        return errorHandler
    }

    private fun initDaiVideoController(player: Player): DaiVideoController {
        // A separate adapter, ads player and factory from those in initImaAdsController, all
        // wrapping the same player.
        val daiImaPlayerAdapter = DaiVideoStreamPlayer(player)
        val adsMediaPlayer = ImaVideoAdsPlayer(player)
        val factory = ImaComponentsFactory(this, adsMediaPlayer, daiImaPlayerAdapter)
        val daiVideoController = ImaDaiVideoController(daiImaPlayerAdapter, factory)
        daiVideoController.addListener(tracker)
        daiVideoController.addListener(state)
        daiVideoController.addListener(promoter)
        return daiVideoController
    }

    private fun initVelnodexVideoController(player: Player): VelnodexStreamController {
        // getAdvertisingClientInfo() is called once, when the view is built.
        val advertisingIdentifierAppender = AdvertisingIdentifierAppender(Tv2Player.getAdvertisingClientInfo())
        val velnodexStreamController = VelnodexStreamController(
            player,
            adIdentifierAppender = advertisingIdentifierAppender
        )
        velnodexStreamController.addListener(tracker)
        velnodexStreamController.addListener(state)
        velnodexStreamController.addListener(promoter)
        // Of the three, only the tracker receives Velnodex ad events.
        velnodexStreamController.addAdListener(tracker)

        return velnodexStreamController
    }
}
