// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served by the registry: AdError,
// the error an ad request or ad playback ends with.
package com.google.ads.interactivemedia.v3.api

class AdError(val errorType: AdErrorType, val errorCode: AdErrorCode, message: String) : Exception(message) {
    enum class AdErrorType { LOAD, PLAY }

    enum class AdErrorCode { VAST_EMPTY_RESPONSE }

    override fun toString() = "AdError [errorType: $errorType, errorCode: $errorCode, message: $message]"
}
