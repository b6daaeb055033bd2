/*
 * Tells whether the view's current controller is in the Idle state, checked again on every read.
 */
package dk.tv2.player.core.player.presto.foreground

import com.branovex.android.player.PlayerController
import com.branovex.android.player.PlayerView

class PrestoStreamStateProvider(private val view: PlayerView) {
    val isIdle: Boolean
        get() = view.playerController.playerState == PlayerController.State.Idle
}
