/*
 * Adapts the view model's single-tap handler into a suspending function object that returns its
 * Boolean unchanged.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnPlayerSingleTapReference(
    private val viewModel: CoreReelListViewModel,
) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean = viewModel.onPlayerSingleTap()
}
