package dk.tv2.player.core.error.handler

import com.branovex.android.player.exceptions.BranovexPlayerException

import dk.tv2.player.core.Request
import dk.tv2.player.core.session.SessionManager

internal object NonFatalErrorHandler : ErrorHandler {
    // Branovex errors with a severity other than 2 are treated as non-fatal
    override fun canHandle(error: Throwable, request: Request?) =
        (error is BranovexPlayerException && error.severity != 2)

    /**
     * Doing nothing is enough: matching alone makes MainErrorHandler report the error as non-fatal
     * instead of fatal.
     */
    override fun handle(manager: SessionManager, error: Throwable, request: Request?) {
        // no-op
    }

}
