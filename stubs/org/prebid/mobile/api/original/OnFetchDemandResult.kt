// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: api.original.OnFetchDemandResult.
package org.prebid.mobile.api.original

import org.prebid.mobile.BidInfo

fun interface OnFetchDemandResult {
    fun onComplete(bidInfo: BidInfo)
}
