package dk.tv2.player.core.stream.dai

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.StreamController

/**
 * DaiVideoController controls the [Player] instance for you and plays DAI ad streams.
 *
 * When you are done with the playback, let's say on pause of an activity call:
 *
 * ```
 * controller.close()
 * ```
 */
interface DaiVideoController : StreamController {
    /**
     * Add an [Player.ErrorListener] to the video player, i.e error insight system
     * @see Player.addErrorListener
     */
    fun addErrorListener(listener: Player.ErrorListener)

    /**
     * Add an [Player.Listener] to the video player, i.e analytics listener.
     * @see Player.addListener
     */
    fun addListener(playerListener: Player.Listener)

    /**
     * Remove an [Player.ErrorListener] from the video player
     * @see Player.removeErrorListener
     */
    fun removeErrorListener(listener: Player.ErrorListener)

    /**
     * Remove an [Player.Listener] from the video player
     * @see Player.removeListener
     */
    fun removeListener(playerListener: Player.Listener)
}
