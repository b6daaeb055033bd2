/*
 * Recovers from playback that fell behind the live window by reopening the same request through
 * the session manager.
 */
package dk.tv2.player.core.error.handler

import com.branovex.android.player.exceptions.BranovexPlayerException

import dk.tv2.player.core.Request
import dk.tv2.player.core.session.SessionManager

object BehindLiveWindowErrorHandler : ErrorHandler {
    override fun handle(manager: SessionManager, error: Throwable, request: Request?) {
        request?.let { manager.open(it) }
    }

    override fun canHandle(error: Throwable, request: Request?): Boolean {
        // Requiring a non-null request means handle always has something to reopen when it is
        // picked.
        return request != null && isBehindLiveException(error)
    }

    // Branovex error type 22 marks playback that fell behind the live window
    private fun isBehindLiveException(error: Throwable) =
        error is BranovexPlayerException && error.type == 22
}
