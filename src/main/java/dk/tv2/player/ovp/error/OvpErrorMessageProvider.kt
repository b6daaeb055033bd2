/*
 * Turns device-registration and playback exceptions into localized title and message pairs that
 * can be shown to the user. A caller asks canHandle whether an error is one of the two supported
 * exception types, then getErrorMessage picks a message by exception class. For playback failures
 * it also picks by the error type carried inside the exception. Each message is built lazily from
 * string resources on first use and then reused, so the Context stays captured by the
 * initializers.
 */
package dk.tv2.player.ovp.error

import android.content.Context
import dk.tv2.player.core.apollo.errors.PlaybackErrorException
import dk.tv2.player.core.apollo.errors.PlaybackErrorType
import dk.tv2.player.core.error.error.RegisterDeviceErrorException
import dk.tv2.player.core.error.message.ErrorMessage
import dk.tv2.player.core.error.message.ErrorMessageProvider
import dk.tv2.player.ovp.R

class OvpErrorMessageProvider(context: Context) : ErrorMessageProvider {

    /**
     * Both strings are read from resources only the first time this property is accessed. Every
     * later access returns the same ErrorMessage instance.
     */
    private val unknownErrorMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_unknown_title),
            context.getString(R.string.error_unknown_message)
        )
    }

    private val noSubscriptionErrorMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_no_subscription_title),
            context.getString(R.string.error_no_subscription_message)
        )
    }

    private val notAvailableErrorMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_not_available_title),
            context.getString(R.string.error_not_available_message)
        )
    }

    /**
     * Returned for every RegisterDeviceErrorException, whatever error that exception carries.
     */
    private val tooManyDevicesMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_device_title),
            context.getString(R.string.error_device_message)
        )
    }

    private val concurrencyErrorMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_concurrency_title),
            context.getString(R.string.error_concurrency_message)
        )
    }
    private val playbackHttpErrorMessage by lazy {
        ErrorMessage(
            context.getString(R.string.error_http_title),
            context.getString(R.string.error_http_message)
        )
    }

    /**
     * The is checks also accept subclasses of either exception type.
     */
    override fun canHandle(error: Throwable) =
        (error is RegisterDeviceErrorException || error is PlaybackErrorException)

    /**
     * If this is called without first checking canHandle, any other Throwable gets the unknown
     * message instead of causing a failure.
     */
    override fun getErrorMessage(error: Throwable) =
        when (error) {
            is RegisterDeviceErrorException -> tooManyDevicesMessage
            is PlaybackErrorException -> getPlaybackErrorMessage(error)
            else -> unknownErrorMessage
        }

    /**
     * Several playback error types share one message. For example, a type of
     * CONCURRENCY_LIMIT_VIOLATION_IP produces the concurrency title and message.
     */
    private fun getPlaybackErrorMessage(error: PlaybackErrorException): ErrorMessage {
        // A null type, the types listed under other errors, and any type not named here all
        // produce unknownErrorMessage.
        return when (error.error.type) {
            // Concurrent stream limit violations
            PlaybackErrorType.CONCURRENCY_LIMIT_VIOLATION,
            PlaybackErrorType.CONCURRENCY_LIMIT_VIOLATION_IP,
            PlaybackErrorType.CONCURRENCY_LIMIT_VIOLATION_SUBJ,
            PlaybackErrorType.CONCURRENCY_LIMIT_VIOLATION_AUTH,
            PlaybackErrorType.CONCURRENCY_LIMIT_VIOLATION_CLIENT_ID ->
                concurrencyErrorMessage
            // No license granted for this content
            PlaybackErrorType.LICENSE_NOT_GRANTED -> noSubscriptionErrorMessage
            // The content is not available
            PlaybackErrorType.NO_PUBLIC_URLS,
            PlaybackErrorType.EXPIRED_RESTRICTION,
            PlaybackErrorType.EXPIRED,
            PlaybackErrorType.NOT_AVAILABLE_RESTRICTION,
            PlaybackErrorType.NOT_APPROVED,
            PlaybackErrorType.NOT_YET_AVAILABLE,
            PlaybackErrorType.NOT_YET_AVAILABLE_RESTRICTION,
            PlaybackErrorType.DOES_NOT_EXIST,
            PlaybackErrorType.FORMAT_NOT_AVAILABLE,
            PlaybackErrorType.NO_DOWNLOAD_URL,
            PlaybackErrorType.NO_FILES,
            PlaybackErrorType.NO_STREAMING_URL -> notAvailableErrorMessage
            // HTTP error
            PlaybackErrorType.HTTP_ERROR -> playbackHttpErrorMessage
            // Other errors
            PlaybackErrorType.ENTITLEMENT_VALIDATION_ERROR,
            PlaybackErrorType.ENTITLEMENT_VALIDATION_HEAVY_TRAFFIC,
            PlaybackErrorType.INVALID_AUTH_TOKEN,
            PlaybackErrorType.IP_BLOCKED,
            PlaybackErrorType.UNKNOWN_ERROR,
            null ->
                unknownErrorMessage
            else -> unknownErrorMessage
        }
    }

}
