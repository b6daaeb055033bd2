/*
 * Toggles the controls layout when the container itself is tapped, and animates it in or out
 * whenever isVisible changes. Each render also removes the container while an ad is showing.
 */
package dk.tv2.player.mobile.controls.components.visibility

import android.view.View

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.animateHide
import dk.tv2.player.mobile.controls.animateShow
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class VisibilityComponent(
    private val controlsLayout: View,
    private val containerView: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        bindRootView(containerView, controls)
        setControlsVisible(state)
    }

    override fun renderState(newState: ControlsState) {
        if (newState.isVisible != state.isVisible) {
            setControlsVisible(newState)
        }
        // This runs on every render, not just when a flag changes, so the container is set GONE
        // again each time while isAdVisible is true.
        setOverlayGoneForAd(newState)
    }

    private fun bindRootView(view: View, controls: MobileControls) {
        view.setOnClickListener {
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

    private fun setOverlayGoneForAd(state: ControlsState) {
        // This only ever sets GONE; nothing in this class makes the container visible again after
        // an ad.
        if (state.isAdVisible) {
            containerView.visibility = View.GONE
        }
    }
}
