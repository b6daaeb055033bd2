/*
 * Wires the enter-fullscreen button to onFullscreenOn. Its visibility follows
 * isFullscreenAvailable by the same rule as the close button, so both buttons become visible or
 * gone together.
 */
package dk.tv2.player.mobile.controls.components.fullscreen

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class FullscreenOnComponent(
    private val fullscreenButton: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        fullscreenButton.setOnClickListener {
            controls.onFullscreenOn()
        }
    }

    override fun renderState(newState: ControlsState) {
        // Only a change in availability against the held state touches the view; GONE also removes
        // the button from layout.
        if (newState.isFullscreenAvailable != state.isFullscreenAvailable) {
            showFullscreenButton(newState)
        }
    }

    private fun showFullscreenButton(state: ControlsState) {
        fullscreenButton.visibility = if (state.isFullscreenAvailable) View.VISIBLE else View.GONE
    }
}
