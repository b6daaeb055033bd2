/*
 * Makes the container VISIBLE only when the state asks for mute-only controls, and GONE otherwise.
 */
package dk.tv2.player.mobile.controls.components.visibility

import android.view.View

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class MuteVisibilityComponent(private val containerView: View) : BaseControlsComponent() {

    /**
     * There is no listener and no initial render, so the container keeps its layout visibility
     * until showOnlyMute first changes.
     */
    override fun bindView(controls: MobileControls) = Unit

    override fun renderState(newState: ControlsState) {
        if (newState.showOnlyMute != state.showOnlyMute) {
            setControlsVisible(newState)
        }
    }

    private fun setControlsVisible(state: ControlsState) {
        containerView.visibility = if (state.showOnlyMute) View.VISIBLE else View.GONE
    }
}
