/*
 * Renders the ad progress bar within an animated visibility scope, taking the time until the ad
 * ends and the content progress ratio from the reel list state.
 */
package dk.tv2.android.core.ui.reellist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListState

internal class ReelListProgressBarItem(
    private val state: CoreReelListState,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        CoreReelListAdProgressBar(
              durationUntilAdEnd = state.durationUntilAdEnd,
              contentProgressRatio = state.progressRatio
          )
    }
}
