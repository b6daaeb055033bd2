/*
 * Turns a failure into a title and message pair for display, with the case picked by exception
 * type. Player errors pass their own text through, and anything unmatched gets a generic
 * unknown-error text.
 */
package dk.tv2.nyhedscenter.video

import android.content.Context
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.video.exceptions.UserLogOutException
import dk.tv2.nyhedscenter.video.exceptions.UserLoginException
import dk.tv2.nyhedscenter.video.exceptions.UserNotFoundException
import dk.tv2.nyhedscenter.video.exceptions.VideoNotFoundException
import dk.tv2.player.core.error.message.ErrorMessage
import dk.tv2.player.core.promoter.PlayerErrorException

class ErrorProvider(private val context: Context) {

    /**
     * Resolved once at construction, so the Context must be usable then. The user-lookup, login
     * and logout branches reuse it as their message text.
     */
    private val loginFailedTitle = context.getString(R.string.error_login_failed_title)

    /**
     * Branches are checked top to bottom, so an exception matching an earlier type never reaches a
     * later branch.
     */
    fun getErrorMessage(exception: Throwable): ErrorMessage =
        when (exception) {
            is VideoNotFoundException ->
                ErrorMessage(context.getString(R.string.error_default_title), context.getString(R.string.error_video_not_found))

            is UserNotFoundException ->
                ErrorMessage(context.getString(R.string.error_login_failed_title), loginFailedTitle)

            is UserLoginException ->
                ErrorMessage(context.getString(R.string.error_login_failed), loginFailedTitle)

            is UserLogOutException ->
                ErrorMessage(context.getString(R.string.error_logout_failed), loginFailedTitle)

            is PlayerErrorException -> ErrorMessage(exception.errorMessage.title, exception.errorMessage.message)

            else -> ErrorMessage(context.getString(R.string.error_unknown_title), context.getString(R.string.error_unknown_message))
        }
}
