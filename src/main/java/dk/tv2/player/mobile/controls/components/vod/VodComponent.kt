/*
 * Shows a button only while the controls state has a non-empty vod value, and on click passes that
 * value to MobileControls.onVodClicked. renderState compares against the state inherited from
 * BaseControlsComponent, so visibility is updated only when vod changes.
 */
package dk.tv2.player.mobile.controls.components.vod

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class VodComponent(private val vodButton: View) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        if (newState.vod != state.vod) {
            showVodButton(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        bindVodButton(vodButton, controls)
    }

    private fun bindVodButton(view: View, controls: MobileControls) {
        view.setOnClickListener {
            // The click reads state when it fires, not when the listener is bound, and does
            // nothing while vod is empty.
            if (state.vod.isNotEmpty()) {
                controls.onVodClicked(state.vod)
            }
        }
    }

    private fun showVodButton(newState: ControlsState) {
        vodButton.visibility = (if (newState.vod.isNotEmpty()) View.VISIBLE else View.GONE)
    }

}
