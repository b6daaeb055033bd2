/*
 * Counts download retries; with a limit of one, canHandle is true until onHandle runs once, and
 * clear resets it.
 */
package dk.tv2.player.core.error.handler.download

import dk.tv2.player.core.error.handler.ErrorHandlerStateHolder

class DownloadErrorHandlerStateHolder : ErrorHandlerStateHolder {

    private var retryCount = 0

    override fun onHandle() {
        retryCount += 1
    }

    override fun clear() {
        retryCount = 0
    }

    override fun canHandle() = retryCount < MAX_RETRY_COUNT

    companion object {
        private const val MAX_RETRY_COUNT = 1
    }
}
