/*
 * Shared base for components. bind delegates to bindView, and render passes the new state to
 * renderState before storing it, so subclasses can diff against the previous state.
 */
package dk.tv2.player.mobile.controls.components

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls

abstract class BaseControlsComponent : ControlsComponent {

    /**
     * This starts as the default ControlsState, so the first render diffs against defaults.
     */
    protected var state = ControlsState()

    override fun bind(controls: MobileControls) {
        bindView(controls)
    }

    override fun render(newState: ControlsState) {
        // Here state still holds the previous value.
        renderState(newState)
        this.state = newState
    }

    // Renders the current state with the controls disabled
    override fun detach() {
        render(state.copy(isEnabled = false))
    }

    protected abstract fun bindView(controls: MobileControls)
    protected abstract fun renderState(newState: ControlsState)

}
