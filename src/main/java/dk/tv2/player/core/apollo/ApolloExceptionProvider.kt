package dk.tv2.player.core.apollo

import com.apollographql.apollo.api.Error
import dk.tv2.player.core.apollo.errors.PlaybackErrorException
import dk.tv2.player.core.apollo.errors.PlaybackErrorType
import dk.tv2.player.core.apollo.errors.PlaybackInfoMissingException

/**
 * Errors without a "data" map become a plain Exception that carries only the message.
 */
internal object ApolloExceptionProvider {

    fun provide(error: Error): Exception =
        if (error.customAttributes.containsKey(DATA)) createException(error)
        else Exception(error.message)

    private fun createException(error: Error): Exception {
        val errorData = error.customAttributes[DATA]
        return if (errorData is LinkedHashMap<*, *>) {
            createPlaybackException(error, errorData)
        } else {
            Exception(error.message)
        }
    }

    /**
     * Ad-path errors take priority and give PlaybackInfoMissingException, whatever "data" holds.
     */
    private fun createPlaybackException(error: Error, errorData: LinkedHashMap<*, *>): Exception =
        if (isPlaybackAdError(error.customAttributes)) {
            PlaybackInfoMissingException()
        } else {
            val type = PlaybackErrorType.from(errorData["type"] as? String ?: "")
            // A missing or non-string "type" becomes "", and likewise for "debug". "status" is
            // converted to text, so 404 gives "404" and an absent value gives
            // "null".
            PlaybackErrorException(
                ApolloResponseError(
                    type = type,
                    message = error.message,
                    debug = errorData["debug"] as? String ?: "",
                    status = errorData["status"].toString()
                )
            )
        }

    // The error belongs to the ad part of the query when its path contains "ad"
    private fun isPlaybackAdError(customAttributes: Map<String, Any?>) =
        customAttributes.containsKey(PATH) && (customAttributes[PATH] as? List<*>)?.any { it == AD } ?: false

    private const val DATA = "data"
    private const val PATH = "path"
    private const val AD = "ad"
}
