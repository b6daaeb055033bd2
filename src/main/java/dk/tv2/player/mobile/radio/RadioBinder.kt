/*
 * Wraps a BackgroundPlayer in a Binder for bound clients, and keeps the latest Meta so a listener
 * added later still gets onContentChanged at once.
 */
package dk.tv2.player.mobile.radio

import android.os.Binder
import dk.tv2.player.core.Request
import dk.tv2.player.core.background.BackgroundPlayer
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.promoter.PlayerListener

class RadioBinder(private val player: BackgroundPlayer) : Binder() {

    private var content: Meta? = null

    fun open(request: Request) = player.open(request)

    fun close() = player.close()

    fun addListener(listener: PlayerListener) {
        player.addPlayerListener(listener)
        // Replays the cached content only if setContent has already been called.
        content?.let { listener.onContentChanged(it) }
    }

    fun removeListener(listener: PlayerListener) = player.removeListener(listener)

    fun setContent(content: Meta) {
        this.content = content
    }
}
