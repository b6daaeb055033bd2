/*
 * Merges several fullscreen transitions into one, calling each in list order on both start and
 * stop.
 */
package dk.tv2.nyhedscenter.util.fullscreen

import androidx.appcompat.app.AppCompatActivity

import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition
import dk.tv2.player.mobile.embedded.MobilePlayerView

class MainFullscreenTransition(
    private val transitions: List<FullscreenTransition>
) : FullscreenTransition {

    override fun startFullscreen() {
        transitions.forEach { it.startFullscreen() }
    }

    override fun stopFullscreen() {
        transitions.forEach { it.stopFullscreen() }
    }

    companion object {
        /**
         * The order is activity orientation and system bars first, then hiding the player's
         * siblings, then resizing the player. A context that is not an AppCompatActivity gives a
         * null activity, so that first step does nothing.
         */
        fun player(mobilePlayerView: MobilePlayerView): FullscreenTransition {
            return MainFullscreenTransition(
                listOf(
                    ActivityFullscreenTransition(mobilePlayerView.context as? AppCompatActivity),
                    SiblingsFullscreenTransition(mobilePlayerView),
                    PlayerFullscreenTransition(mobilePlayerView)
                )
            )
        }
    }
}
