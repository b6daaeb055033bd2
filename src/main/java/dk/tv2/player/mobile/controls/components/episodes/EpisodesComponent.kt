/*
 * Feeds the episodes list from ControlsState.episodes and wires the close button to hideEpisodes.
 * Binding adds horizontal item spacing and applies the stored state. Later renders set the adapter
 * again only when episodes or its item count changed.
 */
package dk.tv2.player.mobile.controls.components.episodes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.utils.decorator.HorizontalItemsOffsetDecoration

class EpisodesComponent(private val closeButton: View, private val recyclerView: RecyclerView) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // This returns early when episodes is equal and reports the same itemCount. A null on both
        // sides also returns early.
        if (newState.episodes == this.state.episodes && newState.episodes?.itemCount == this.state.episodes?.itemCount) {
            return
        }

        setRecommendations(newState)
    }

    override fun bindView(controls: MobileControls) {
        bindCloseRecommendationsButton(closeButton, controls)
        // Each call adds another decoration, so each bind adds one more.
        recyclerView.addItemDecoration(HorizontalItemsOffsetDecoration())
        setRecommendations(state)
    }

    private fun bindCloseRecommendationsButton(view: View, controls: MobileControls) {
        view.setOnClickListener { controls.hideEpisodes() }
    }

    private fun setRecommendations(state: ControlsState) {
        // An adapter with zero items is detached just like null episodes. For example, itemCount 0
        // sets the adapter to null and clears the list.
        if ((state.episodes?.itemCount ?: 0) > 0) {
            recyclerView.adapter = state.episodes
        } else {
            recyclerView.adapter = null
        }
    }

}
