/*
 * Resizes the player view itself on fullscreen changes. Start sets its height to the window decor
 * view's width, and stop sets it to 0.
 */
package dk.tv2.nyhedscenter.util.fullscreen

import dk.tv2.nyhedscenter.util.extension.matchParentHeight
import dk.tv2.nyhedscenter.util.extension.wrapContentHeight
import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition
import dk.tv2.player.mobile.embedded.MobilePlayerView

class PlayerFullscreenTransition(
    private val mobilePlayerView: MobilePlayerView
) : FullscreenTransition {
    override fun startFullscreen() {
        mobilePlayerView.matchParentHeight()
    }

    override fun stopFullscreen() {
        mobilePlayerView.wrapContentHeight()
    }
}
