/*
 * Wraps a Google Mobile Ads AdListener in an inline value class so callers pass one typed value
 * instead of the raw listener. The secondary constructor builds an anonymous AdListener whose
 * callbacks each forward to a lambda, and every lambda defaults to doing nothing, so callers
 * supply only the events they need.
 */
package dk.tv2.android.core.ad.domain.model

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

@JvmInline
value class GMSAdListener(val value: AdListener) {
    constructor(
        onAdClicked: () -> Unit = {},
        onAdClosed: () -> Unit = {},
        onAdFailedToLoad: (LoadAdError) -> Unit = {},
        onAdImpression: () -> Unit = {},
        onAdLoaded: () -> Unit = {},
        onAdOpened: () -> Unit = {},
        onAdSwipeGestureClicked: () -> Unit = {},
    ) : this(
        object : AdListener() {
            override fun onAdClicked() = onAdClicked()
            override fun onAdClosed() = onAdClosed()
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = onAdFailedToLoad(loadAdError)
            override fun onAdImpression() = onAdImpression()
            override fun onAdLoaded() = onAdLoaded()
            override fun onAdOpened() = onAdOpened()
            override fun onAdSwipeGestureClicked() = onAdSwipeGestureClicked()
        },
    )
}
