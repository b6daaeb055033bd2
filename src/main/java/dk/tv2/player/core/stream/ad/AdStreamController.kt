/*
 * Stream controller that also lets callers subscribe to ad events and to player events.
 */
package dk.tv2.player.core.stream.ad

import dk.tv2.player.core.player.Player
import dk.tv2.player.core.stream.StreamController

interface AdStreamController : StreamController {
    fun addAdListener(listener: AdListener)
    fun removeAdListener(listener: AdListener)
    fun addListener(listener: Player.Listener)
    fun removeListener(listener: Player.Listener)
}
