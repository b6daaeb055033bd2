/*
 * Exposes the view model's page selection handler as a two-argument function, passing the Int and
 * String through in order.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

internal class OnPageSelectedReference(
    private val viewModel: CoreReelListViewModel,
) : Function2<Int, String, Unit> {
    override operator fun invoke(
        p1: Int,
        p2: String,
    ) {
        viewModel.onPageSelected(p1, p2)
    }
}
