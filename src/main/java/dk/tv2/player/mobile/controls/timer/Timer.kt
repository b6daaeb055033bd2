/*
 * Lets callers start an action and stop it; HideControlsTimer delays it.
 */
package dk.tv2.player.mobile.controls.timer

interface Timer {
    fun start(action: () -> Unit)
    fun stop()
}
