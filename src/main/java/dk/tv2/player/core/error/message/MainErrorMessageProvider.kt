/*
 * Asks each provider in list order and uses the first that accepts the error; if none does, or the
 * list is empty, the default provider answers.
 */
package dk.tv2.player.core.error.message

class MainErrorMessageProvider(
    private val providers: List<ErrorMessageProvider>,
    private var defaultProvider: ErrorMessageProvider
) {

    fun getErrorMessage(error: Throwable): ErrorMessage =
        providers
            .firstOrNull { it.canHandle(error) }?.getErrorMessage(error)
            ?: defaultProvider.getErrorMessage(error)
}
