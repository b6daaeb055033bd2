/*
 * Turns player, ad and IMA ad error callbacks into StreamController.Listener events and passes
 * each one to every registered listener. Player errors and both kinds of ad error become
 * onStreamError, and a player finish becomes onVideoStreamFinished. An ad break ending or an ad
 * being skipped becomes onAdStreamFinished. Start events arrive only through direct calls to the
 * listener methods.
 */
package dk.tv2.player.core.stream

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.ad.AdListener
import dk.tv2.player.core.utils.extension.register

class StreamListenersHolder : Player.Listener, Player.ErrorListener, AdListener, StreamController.Listener, AdErrorEvent.AdErrorListener {

    private val listeners = mutableListOf<StreamController.Listener>()

    fun addListener(listener: StreamController.Listener) {
        listeners.register(listener)
    }

    fun removeListener(listener: StreamController.Listener) {
        listeners.remove(listener)
    }

    override fun onPlayerError(error: Throwable) = onStreamError(error)

    override fun onFinished() = onVideoStreamFinished()

    override fun onAdBreakFinished() = onAdStreamFinished()

    override fun onAdError(error: Throwable) = onStreamError(error)

    override fun onAdSkipped() = onAdStreamFinished()

    /**
     * The IMA event is unwrapped so listeners receive its error as a Throwable.
     */
    override fun onAdError(event: AdErrorEvent) = onStreamError(event.error)

    override fun onVideoStreamStarted(stream: Stream) {
        listeners.forEach { it.onVideoStreamStarted(stream) }
    }

    override fun onVideoStreamFinished() {
        listeners.forEach { it.onVideoStreamFinished() }
    }

    override fun onAdStreamStarted(stream: Stream) {
        listeners.forEach { it.onAdStreamStarted(stream) }
    }

    override fun onAdStreamFinished() {
        listeners.forEach { it.onAdStreamFinished() }
    }

    override fun onStreamError(error: Throwable) {
        listeners.forEach { it.onStreamError(error) }
    }
}
