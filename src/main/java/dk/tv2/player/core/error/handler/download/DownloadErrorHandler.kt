/*
 * Reopens the failed request through the session manager when the error is a download exception,
 * while the shared state holder caps how often this happens until clearState resets it.
 */
package dk.tv2.player.core.error.handler.download

import com.branovex.android.player.exceptions.BranovexPlayerException
import dk.tv2.player.core.Request
import dk.tv2.player.core.error.handler.ErrorHandler
import dk.tv2.player.core.error.handler.ErrorHandlerStateHolder
import dk.tv2.player.core.session.SessionManager

class DownloadErrorHandler(
    private val stateHolder: ErrorHandlerStateHolder
) : ErrorHandler {

    override fun handle(manager: SessionManager, error: Throwable, request: Request?) {
        // Recording the attempt before reopening means canHandle already counts it if the reopened
        // request fails again.
        stateHolder.onHandle()
        request?.let(manager::open)
    }

    override fun canHandle(error: Throwable, request: Request?) =
        stateHolder.canHandle() && request != null && isDownloadException(error)

    // Branovex exception type 16 marks a download failure
    private fun isDownloadException(error: Throwable) =
        error is BranovexPlayerException && error.type == 16

    override fun clearState() = stateHolder.clear()
}
