/*
 * Callbacks that FullscreenTransitionController fires after entering or leaving fullscreen.
 */
package dk.tv2.player.mobile.controls.fullscreen

interface FullscreenListener {
    fun onFullscreenOn()
    fun onFullscreenOff()
}
