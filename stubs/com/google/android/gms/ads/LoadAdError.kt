// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): LoadAdError, why an ad did not load.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain }"

    internal companion object {
        const val ERROR_CODE_NO_FILL = 3
        private const val DOMAIN = "com.google.android.gms.ads"

        fun noFill() = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN)

        /** This stand-in serves no ads: every load ends in "no fill", told to the listener on the main thread. */
        @Suppress("DEPRECATION")
        fun reportNoFill(listener: AdListener?) {
            if (listener == null) return
            Handler(Looper.getMainLooper()).post {
                val error = noFill()
                listener.onAdFailedToLoad(error.code)
                listener.onAdFailedToLoad(error)
            }
        }
    }
}
