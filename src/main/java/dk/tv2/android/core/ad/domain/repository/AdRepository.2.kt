package dk.tv2.android.core.ad.domain.repository

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Provides custom error handling, while mirroring what our library already provides [AdListener] */
fun AdListener.withCustomFailureHandling(callback: () -> Unit) =
    object : AdListener() {
        // Held as nullable so the callback fires at most once; it is cleared on the first load or
        // failure, so later refresh failures never invoke it.
        private var callbackRef: (() -> Unit)? = callback

        override fun onAdClosed() = this@withCustomFailureHandling.onAdClosed()

        override fun onAdOpened() = this@withCustomFailureHandling.onAdOpened()

        override fun onAdClicked() = this@withCustomFailureHandling.onAdClicked()

        override fun onAdImpression() = this@withCustomFailureHandling.onAdImpression()

        override fun onAdSwipeGestureClicked() = this@withCustomFailureHandling.onAdSwipeGestureClicked()

        override fun onAdLoaded() {
            this@withCustomFailureHandling.onAdLoaded()
            callbackRef = null
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            this@withCustomFailureHandling.onAdFailedToLoad(error)
            // The wrapped listener is notified first, then the custom handler.
            callbackRef?.invoke()
            callbackRef = null
        }
    }
