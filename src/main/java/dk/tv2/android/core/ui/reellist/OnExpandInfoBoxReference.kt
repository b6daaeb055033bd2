/*
 * Adapts the view model's expand-info-box handler into a no-argument function object.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnExpandInfoBoxReference(
    private val viewModel: CoreReelListViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onExpandInfoBox()
    }
}
