/*
 * Serves as a DisposableEffect result: when Compose disposes the effect, dispose calls the view
 * model's onPlayerRelease.
 */
package dk.tv2.android.core.ui.reellist

import androidx.compose.runtime.DisposableEffectResult

import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel

class PlayerReleaseEffect(
    private val viewModel: CoreReelListViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onPlayerRelease()
    }
}
