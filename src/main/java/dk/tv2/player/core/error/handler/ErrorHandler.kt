/*
 * MainErrorHandler selects with canHandle and recovers with handle; clearState does nothing by
 * default.
 */
package dk.tv2.player.core.error.handler

import dk.tv2.player.core.Request
import dk.tv2.player.core.session.SessionManager

interface ErrorHandler {
    fun handle(manager: SessionManager, error: Throwable, request: Request? = null)
    fun canHandle(error: Throwable, request: Request? = null): Boolean
    fun clearState() {}
}
