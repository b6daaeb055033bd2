/*
 * Wraps the view model's ad event handler as a one-argument function object, forwarding each
 * AdEvent unchanged.
 */
package dk.tv2.android.core.ui.reellist

import com.google.ads.interactivemedia.v3.api.AdEvent

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnAdEventReference(
    private val viewModel: CoreReelListViewModel,
) : Function1<AdEvent, Unit> {
    override operator fun invoke(p1: AdEvent) {
        viewModel.onAdEvent(p1)
    }
}
