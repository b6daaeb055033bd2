/*
 * Toggles the close button from isCloseAvailable and sends its clicks to closeScreen on the bound
 * controls.
 */
package dk.tv2.player.mobile.controls.components.close

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class CloseComponent(private val closeButton: View) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // The button is redrawn only when the flag changes. render stores newState afterwards, so
        // the next call compares against it.
        if (newState.isCloseAvailable != this.state.isCloseAvailable) {
            showCloseButton(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        closeButton.setOnClickListener { controls.closeScreen() }
    }

    private fun showCloseButton(state: ControlsState) {
        closeButton.visibility = if (state.isCloseAvailable) View.VISIBLE else View.GONE
    }

}
