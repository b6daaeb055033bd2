// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTUIDisplayReason,
// why a banner or preference centre is shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(val responseCode: Int, val responseMessage: String) {
    override fun toString() = "OTUIDisplayReason{responseCode=$responseCode, responseMessage='$responseMessage'}"
}
