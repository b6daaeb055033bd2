/*
 * Adapts the view model's share click handler into a no-argument function object.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnShareClickReference(
    private val viewModel: CoreReelListViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onShareClick()
    }
}
