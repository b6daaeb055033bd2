/*
 * Tells whether the view's current controller is playing a live stream.
 */
package dk.tv2.player.core.player.presto.foreground

import com.branovex.android.player.PlayerView

class PrestoStreamTypeProvider(private val view: PlayerView) {
    val isLive: Boolean
        get() = view.playerController.isLive
}
