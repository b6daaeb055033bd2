/*
 * Fades the whole controls container in or out according to isEnabled.
 */
package dk.tv2.player.mobile.controls.components.enable

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class EnableComponent(private val containerView: View) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        // The stored state is applied unconditionally on bind, so the container matches it before
        // any render.
        setEnabled(state)
    }

    override fun renderState(newState: ControlsState) {
        // detach in the base renders isEnabled false, which reaches this branch and fades the
        // container out if it was enabled.
        if (newState.isEnabled != this.state.isEnabled) {
            setEnabled(newState)
        }
    }

    private fun setEnabled(state: ControlsState) {
        if (state.isEnabled) {
            containerView.animateShow()
        } else {
            containerView.animateHide()
        }
    }

}
