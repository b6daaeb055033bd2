/*
 * Maps an error to a message; canHandle says whether getErrorMessage should be used.
 */
package dk.tv2.player.core.error.message

interface ErrorMessageProvider {
    fun getErrorMessage(error: Throwable): ErrorMessage
    fun canHandle(error: Throwable): Boolean
}
