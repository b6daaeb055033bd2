/*
 * Operations to enter and leave fullscreen, which the controller and the default transition
 * implement.
 */
package dk.tv2.player.mobile.controls.fullscreen

interface FullscreenTransition {
    fun startFullscreen()
    fun stopFullscreen()
}
