/*
 * Implements fullscreen start and stop as no-ops, leaving every view unchanged.
 */
package dk.tv2.nyhedscenter.util.fullscreen

import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition

object NoTransition : FullscreenTransition {
    override fun startFullscreen() { }
    override fun stopFullscreen() { }
}
