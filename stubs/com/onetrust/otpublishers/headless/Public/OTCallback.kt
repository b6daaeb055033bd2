// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry: OTCallback.
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)
    fun onFailure(otErrorResponse: OTResponse)
}
