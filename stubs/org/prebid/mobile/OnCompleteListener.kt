// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: OnCompleteListener.
package org.prebid.mobile

fun interface OnCompleteListener {
    fun onComplete(resultCode: ResultCode)
}
