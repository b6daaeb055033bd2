/*
 * Wires the close-fullscreen button to MobileControls.onFullscreenOff and shows it only while
 * ControlsState reports fullscreen as available. bindView attaches the click listener, and
 * renderState then updates the button's visibility as the state changes.
 */
package dk.tv2.player.mobile.controls.components.fullscreen

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class FullscreenOffComponent(
    private val closeFullscreenButton: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        closeFullscreenButton.setOnClickListener {
            controls.onFullscreenOff()
        }
    }

    override fun renderState(newState: ControlsState) {
        // Visibility changes only when availability differs from the base class's held state, so
        // until that happens the button keeps the visibility set by its layout.
        if (newState.isFullscreenAvailable != state.isFullscreenAvailable) {
            showFullscreenButton(newState)
        }
    }

    private fun showFullscreenButton(newState: ControlsState) {
        closeFullscreenButton.visibility = if (newState.isFullscreenAvailable) View.VISIBLE else View.GONE
    }
}
