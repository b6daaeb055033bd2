/*
 * Shows the episodes button only when the episodes adapter has items. Clicks go to showEpisodes.
 */
package dk.tv2.player.mobile.controls.components.episodes

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class EpisodesButtonComponent(private val showRecommendationsButton: View) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // A null episodes value always re-renders, which forces GONE. Otherwise the button updates
        // only when episodes differs from the stored value.
        if (newState.episodes == null || newState.episodes != this.state.episodes) {
            showEpisodesButton(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        showRecommendationsButton.setOnClickListener { controls.showEpisodes() }
    }

    private fun showEpisodesButton(state: ControlsState) {
        // For example, itemCount 3 gives VISIBLE, while 0 or null episodes gives GONE.
        showRecommendationsButton.visibility = state.episodes?.itemCount
            ?.takeIf { it > 0 }
            ?.let { View.VISIBLE }
            ?: View.GONE
    }

}
