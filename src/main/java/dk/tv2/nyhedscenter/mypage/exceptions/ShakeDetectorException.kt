package dk.tv2.nyhedscenter.mypage.exceptions

/**
 * A failure in My Page's shake handler, reported to Bugsnag with the error that caused it.
 */
class ShakeDetectorException(message: String, cause: Throwable) : Exception(message, cause)
