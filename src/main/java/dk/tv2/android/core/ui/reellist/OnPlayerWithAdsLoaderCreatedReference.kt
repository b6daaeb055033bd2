/*
 * Acts as a three-argument function object that hands an ExoPlayer, an ImaAdsLoader and a
 * DefaultMediaSourceFactory to the view model's onPlayerWithAdsLoaderCreated in the order they
 * arrive.
 */
package dk.tv2.android.core.ui.reellist

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnPlayerWithAdsLoaderCreatedReference(
    private val viewModel: CoreReelListViewModel,
) : Function3<ExoPlayer, ImaAdsLoader, DefaultMediaSourceFactory, Unit> {
    override operator fun invoke(p1: ExoPlayer, p2: ImaAdsLoader, p3: DefaultMediaSourceFactory) {
        viewModel.onPlayerWithAdsLoaderCreated(p1, p2, p3)
    }
}
