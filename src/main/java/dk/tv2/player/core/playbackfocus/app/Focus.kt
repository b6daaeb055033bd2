/*
 * Contract for requesting playback focus with gain and loss callbacks, then dropping it.
 */
package dk.tv2.player.core.playbackfocus.app

interface Focus {
    fun request(onGained: () -> Unit, onLost: () -> Unit)
    fun drop()
}
