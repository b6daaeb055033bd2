/*
 * Accepts every error and answers with an empty title and message.
 */
package dk.tv2.player.core.error.message

object EmptyErrorMessageProvider : ErrorMessageProvider {
    override fun getErrorMessage(error: Throwable) = ErrorMessage("", "")
    override fun canHandle(error: Throwable) = true
}
