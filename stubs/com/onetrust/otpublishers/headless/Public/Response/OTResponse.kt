// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTResponse.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?,
) {
    override fun toString() =
        "OTResponse{responseType='$responseType', responseCode=$responseCode, responseMessage='$responseMessage', responseData='$responseData'}"
}
