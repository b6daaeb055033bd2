/*
 * Animates the controls layout in and out during ads. Taps on visibilityControlElement ask
 * MobileControls to hide or show the controls. renderState animates the layout only when isVisible
 * changes, after bindView has applied the initial value.
 */
package dk.tv2.player.mobile.controls.components.visibility

import android.view.View

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class AdVisibilityComponent(
    private val controlsLayout: View,
    private val visibilityControlElement: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        bindRootView(controlsLayout, controls)
        setControlsVisible(state)
    }

    override fun renderState(newState: ControlsState) {
        if (newState.isVisible != state.isVisible) {
            setControlsVisible(newState)
        }
    }

    private fun bindRootView(view: View, controls: MobileControls) {
        // The tap only requests the change; the layout animates once the resulting isVisible
        // reaches renderState.
        visibilityControlElement.setOnClickListener {
            if (state.isVisible) {
                controls.hideControls()
            } else {
                controls.showControls()
            }
        }
    }

    private fun setControlsVisible(state: ControlsState) {
        if (state.isVisible) {
            controlsLayout.animateShow()
        } else {
            controlsLayout.animateHide()
        }
    }
}
