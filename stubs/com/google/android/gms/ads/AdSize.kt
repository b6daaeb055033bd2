// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): AdSize, a banner size in dp.
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"
}
