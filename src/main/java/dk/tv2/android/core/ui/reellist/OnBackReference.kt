/*
 * Packages the reel list back action as a no-argument function object; each call passes the stored
 * navigation source, navigation view model and back-stack callback to coreReelListScreenOnBack.
 */
package dk.tv2.android.core.ui.reellist

import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel

internal class OnBackReference(
    private val navigationSource: String?,
    private val coreNavigationViewModel: CoreNavigationViewModel,
    private val popBackStack: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        coreReelListScreenOnBack(
          navigationSource = navigationSource,
          coreNavigationViewModel = coreNavigationViewModel,
          popBackStack = popBackStack
      )
    }
}
