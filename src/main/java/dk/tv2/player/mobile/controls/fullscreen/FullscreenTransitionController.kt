/*
 * Wraps a replaceable transition and, after each start or stop, notifies the registered listeners
 * in the order they were added. Listeners therefore always run after the transition itself has
 * run.
 */
package dk.tv2.player.mobile.controls.fullscreen

class FullscreenTransitionController(
    var transition: FullscreenTransition
) : FullscreenTransition {

    private val listeners: MutableList<FullscreenListener> = mutableListOf()

    override fun startFullscreen() {
        transition.startFullscreen()
        listeners.forEach { it.onFullscreenOn() }
    }

    override fun stopFullscreen() {
        transition.stopFullscreen()
        listeners.forEach { it.onFullscreenOff() }
    }

    fun addListener(listener: FullscreenListener) {
        // Duplicate registrations are ignored, so each listener hears each change once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: FullscreenListener) {
        listeners.remove(listener)
    }
}
