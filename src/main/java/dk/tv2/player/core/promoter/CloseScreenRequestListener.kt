/*
 * Callback for a request to close the player screen.
 */
package dk.tv2.player.core.promoter

interface CloseScreenRequestListener {
    fun onCloseScreenRequested()
}
