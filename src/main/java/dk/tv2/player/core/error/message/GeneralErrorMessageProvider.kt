/*
 * Turns exceptions into localized messages from string resources, chosen by type: unknown host
 * means no internet, socket timeout means a server problem, unauthorized means a login problem,
 * and anything else gets the generic message.
 */
package dk.tv2.player.core.error.message

import android.content.Context
import dk.tv2.player.core.R
import dk.tv2.player.core.error.error.UnauthorizedException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class GeneralErrorMessageProvider(context: Context) : ErrorMessageProvider {

    /**
     * Each message is built lazily on first use, so resources are read only for the kinds of error
     * actually met.
     */
    private val unknownErrorMessage by lazy {
        ErrorMessage(context.getString(R.string.error_unknown_title),context.getString(R.string.error_unknown_message))
    }

    private val serverErrorMessage by lazy {
        ErrorMessage(context.getString(R.string.error_server_title), context.getString(R.string.error_server_message))
    }

    private val networkErrorMessage by lazy {
        ErrorMessage(context.getString(R.string.error_no_internet_title), context.getString(R.string.error_no_internet_message))
    }

    private val unauthorizedErrorMessage by lazy {
        ErrorMessage(context.getString(R.string.error_login_title), context.getString(R.string.error_login_message))
    }

    override fun getErrorMessage(error: Throwable) =
        when (error) {
            is UnknownHostException -> networkErrorMessage
            is SocketTimeoutException -> serverErrorMessage
            is UnauthorizedException -> unauthorizedErrorMessage
            else -> unknownErrorMessage
        }

    /**
     * The else branch covers any error, so this provider can stand last in a list or as a default.
     */
    override fun canHandle(error: Throwable) = true
}
