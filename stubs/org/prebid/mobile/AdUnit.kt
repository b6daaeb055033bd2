// Stand-in for Prebid Mobile SDK 3.x (org.prebid:prebid-mobile-sdk), not served by the registry: AdUnit,
// base of the banner and in-stream video ad units. There is no bidder here: every demand fetch ends with NO_BIDS
// (no targeting keywords), told on the main thread.
package org.prebid.mobile

import android.os.Handler
import android.os.Looper
import org.prebid.mobile.api.original.OnFetchDemandResult

abstract class AdUnit internal constructor(val configId: String, val width: Int, val height: Int) {
    private val handler = Handler(Looper.getMainLooper())

    fun fetchDemand(adObject: Any, listener: OnCompleteListener) {
        handler.post { listener.onComplete(ResultCode.NO_BIDS) }
    }

    fun fetchDemand(listener: OnFetchDemandResult) {
        handler.post { listener.onComplete(BidInfo(ResultCode.NO_BIDS, null)) }
    }
}
