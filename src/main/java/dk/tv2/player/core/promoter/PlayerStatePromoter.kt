/*
 * Listens to player, ad, error, session and controls events and translates them into the simpler
 * callbacks of three listener lists: PlayerListener, SubtitlesListener and
 * CloseScreenRequestListener. Several source events collapse into one target: session start,
 * buffering start and a loaded video or ad all become onVideoBuffering, while ad finished and ad
 * break started both become onAdBuffering. Fatal errors become a PlayerErrorException carrying a
 * resolved message, and non-fatal ones are dropped.
 */
package dk.tv2.player.core.promoter

import android.content.Context
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.error.listener.PlayerErrorListener
import dk.tv2.player.core.error.message.GeneralErrorMessageProvider
import dk.tv2.player.core.error.message.MainErrorMessageProvider
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.plugin.PluginComponents
import dk.tv2.player.core.session.SessionListener
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.stream.ad.AdInfo
import dk.tv2.player.core.stream.ad.AdListener
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.utils.extension.register

class PlayerStatePromoter(
    private val errorMessageProvider: MainErrorMessageProvider,
    private val subtitlesManager: SubtitlesManager = Tv2Player.getSubtitlesManager()
) : Player.Listener, AdListener, PlayerErrorListener, SessionListener, PlayerControls.Listener {

    private val listeners = mutableListOf<PlayerListener>()
    private val subtitlesListeners = mutableListOf<SubtitlesListener>()
    private val closeListeners = mutableListOf<CloseScreenRequestListener>()

    /**
     * Builds the message provider from the plugin ErrorMessageProviders together with a
     * GeneralErrorMessageProvider; PluginComponents.messagesProvider is copied at this moment, so
     * PluginComponents.init must have run first for plugin providers to be included.
     */
    constructor(context: Context) : this(
        MainErrorMessageProvider(
            PluginComponents.messagesProvider,
            GeneralErrorMessageProvider(context)
        )
    )

    /**
     * Starting a session is reported to listeners as video buffering.
     */
    override fun onSessionStarted(info: Meta) = notifyBuffering()

    override fun onContentChanged(info: Meta) = notifyContentChanged(info)

    override fun onSessionFinished() = notifyPlayerIdle()

    override fun onBufferingStarted() = notifyBuffering()

    override fun onVideoLoaded(video: Stream) = notifyBuffering()

    override fun onAdLoaded(ad: Stream) = notifyBuffering()

    override fun onAdFinished() = notifyAdBuffering()

    override fun onAdBreakStarted() = notifyAdBuffering()

    override fun onAdStarted(adInfo: AdInfo) = notifyAdPlaying()

    override fun onPlaying() = notifyVideoPlaying()

    override fun onPausing() = notifyVideoPaused()

    override fun onFinished() = notifyVideoCompleted()

    override fun onAdBreakFinished() = notifyAdCompleted()

    override fun onFatalPlaybackError(error: Throwable) = notifyError(error)

    /**
     * Non-fatal errors reach no listener; only fatal ones produce onPlaybackError.
     */
    override fun onNonFatalPlaybackError(error: Throwable) {}

    override fun onCloseScreenRequested() = closeListeners.forEach { it.onCloseScreenRequested() }

    /**
     * Listeners first learn that subtitles exist, then get the current on or off state read from
     * subtitlesManager at this moment, so exactly one of enabled or disabled follows each
     * availability call.
     */
    override fun onSubtitlesAvailable() {
        subtitlesListeners.forEach { it.onSubtitlesAvailable() }

        if (subtitlesManager.isSubtitlesEnabled()) {
            subtitlesListeners.forEach { it.onSubtilesEnabled() }
        } else {
            subtitlesListeners.forEach { it.onSubtitlesDisabled() }
        }
    }

    override fun onSubtitlesNotAvailable() {
        subtitlesListeners.forEach { it.onSubtitlesNotAvailable() }
    }

    override fun onPlaybackPositionChanged(positionMs: Long) =
        listeners.forEach { it.onVideoPositionChanged(positionMs) }

    override fun onPlaybackDurationChanged(durationMs: Long) =
        listeners.forEach { it.onVideoDurationChanged(durationMs) }

    override fun onVodClicked(guid: String) =
        listeners.forEach { it.onVodClicked(guid) }

    fun addListener(listener: PlayerListener) {
        listeners.register(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    fun addSubtitlesListener(listener: SubtitlesListener) {
        subtitlesListeners.register(listener)
    }

    fun removeSubtitlesListener(listener: SubtitlesListener) {
        subtitlesListeners.remove(listener)
    }

    /**
     * Overload of addListener for close-screen listeners, picked by the argument's type.
     */
    fun addListener(listener: CloseScreenRequestListener) {
        closeListeners.register(listener)
    }

    fun removeListener(listener: CloseScreenRequestListener) {
        closeListeners.remove(listener)
    }

    private fun notifyBuffering() {
        listeners.forEach { it.onVideoBuffering() }
    }

    private fun notifyVideoPlaying() {
        listeners.forEach { it.onVideoPlaying() }
    }

    private fun notifyVideoPaused() {
        listeners.forEach { it.onVideoPaused() }
    }

    private fun notifyVideoCompleted() {
        listeners.forEach { it.onVideoCompleted() }
    }

    private fun notifyAdPlaying() {
        listeners.forEach { it.onAdPlaying() }
    }

    private fun notifyAdCompleted() {
        listeners.forEach { it.onAdCompleted() }
    }

    private fun notifyContentChanged(info: Meta) =
        listeners.forEach { it.onContentChanged(info) }

    private fun notifyPlayerIdle() {
        listeners.forEach { it.onPlayerIdle() }
    }

    private fun notifyError(error: Throwable) {
        // The message is resolved from the throwable, and the original throwable is kept as the
        // exception's cause.
        val errorMessage = errorMessageProvider.getErrorMessage(error)
        val exception = PlayerErrorException(errorMessage, error)
        // Iterates over a copy, so a listener that adds or removes listeners while handling the
        // error does not disturb this loop.
        listeners.toList().forEach { it.onPlaybackError(exception) }
    }

    private fun notifyAdBuffering() {
        listeners.forEach { it.onAdBuffering() }
    }
}
