/*
 * Routes playback errors to the first registered handler whose canHandle accepts the error and
 * request, so registration order decides between several matches. A matched error is handled and
 * then reported to listeners as non-fatal. An unmatched error first clears every handler's state
 * and is then reported as fatal.
 */
package dk.tv2.player.core.error

import dk.tv2.player.core.Request
import dk.tv2.player.core.error.handler.ErrorHandler
import dk.tv2.player.core.error.listener.PlayerErrorListener
import dk.tv2.player.core.session.SessionManager
import dk.tv2.player.core.utils.extension.register

class MainErrorHandler {
    private val handlers = mutableListOf<ErrorHandler>()
    private val listeners = mutableListOf<PlayerErrorListener>()

    fun onError(manager: SessionManager, error: Throwable, request: Request? = null) =
        handle(manager, error, request)

    fun addHandler(handler: ErrorHandler) { handlers.register(handler) }
    fun removeHandler(handler: ErrorHandler) { handlers.remove(handler) }

    fun addListener(listener: PlayerErrorListener) { listeners.register(listener) }
    fun removeListener(listener: PlayerErrorListener) { listeners.remove(listener) }

    private fun handle(manager: SessionManager, error: Throwable, request: Request?) {
        getHandler(error, request)
            ?.let {
                // The handler runs before listeners hear of the error.
                it.handle(manager, error, request)
                notifyNonFatalError(error)
            }
            ?: run {
                // State is cleared before the fatal notice, so no handler keeps state from earlier
                // errors once playback has failed.
                clearHandlersState()
                notifyFatalError(error)
            }
    }

    private fun getHandler(error: Throwable, request: Request?) =
        handlers.firstOrNull {
            it.canHandle(error, request)
        }

    private fun notifyFatalError(error: Throwable) {
        listeners.forEach { it.onFatalPlaybackError(error) }
    }

    private fun notifyNonFatalError(error: Throwable) {
        listeners.forEach { it.onNonFatalPlaybackError(error) }
    }

    fun clearHandlersState() {
        handlers.forEach { it.clearState() }
    }
}
