package dk.tv2.android.core.domain.utils.error

/**
 * A failure reported to the UI: what was being done (may be empty) and the error's message.
 */
data class ErrorMessage(
    val title: String,
    val message: String,
)
