/*
 * Supplies user-facing error text. MpxPlaybackException carries its own title and message; any
 * other error gets one shared localized fallback.
 */
package dk.tv2.player.mpx.error

import android.content.Context
import dk.tv2.player.core.error.message.ErrorMessage
import dk.tv2.player.core.error.message.ErrorMessageProvider
import dk.tv2.player.mpx.R

class MpxErrorMessageProvider(context: Context) : ErrorMessageProvider {

    /**
     * Resolved from resources on first use and then reused.
     */
    private val unknownErrorMessage: ErrorMessage by lazy {
        ErrorMessage(
            title = context.getString(R.string.error_unknown_title),
            message = context.getString(R.string.error_unknown_message)
        )
    }

    override fun getErrorMessage(error: Throwable): ErrorMessage {
        return if (error is MpxPlaybackException) {
            // A null message becomes an empty string.
            ErrorMessage(error.title, error.message.orEmpty())
        } else {
            unknownErrorMessage
        }
    }

    override fun canHandle(error: Throwable): Boolean = error is MpxPlaybackException
}
