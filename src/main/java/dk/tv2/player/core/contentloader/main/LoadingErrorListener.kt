/*
 * Receives a loading failure; by default the error is ignored.
 */
package dk.tv2.player.core.contentloader.main

interface LoadingErrorListener {
    fun onLoadingError(error: Throwable) {}
}
