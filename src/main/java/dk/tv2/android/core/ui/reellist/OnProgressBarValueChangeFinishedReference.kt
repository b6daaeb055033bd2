/*
 * Acts as a (Float) -> Unit callback that forwards its Float to the view model's progress-bar
 * change-finished handler.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnProgressBarValueChangeFinishedReference(
    private val viewModel: CoreReelListViewModel,
) : Function1<Float, Unit> {
    override operator fun invoke(p1: Float) {
        viewModel.onProgressBarValueChangeFinished(p1)
    }
}
