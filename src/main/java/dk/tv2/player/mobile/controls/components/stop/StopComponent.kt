/*
 * Play/stop toggle whose selected flag mirrors isPlaying. bindView sets the flag once, and
 * renderState changes it again only when isPlaying changes. A tap shows the controls and then
 * stops or restarts playback based on the stored state.
 */
package dk.tv2.player.mobile.controls.components.stop

import android.view.View
import android.widget.ImageButton

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class StopComponent(private val playStopButton: ImageButton) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        if (newState.isPlaying != state.isPlaying) {
            setPlaying(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        bindPlayStopButton(playStopButton, controls)
        setPlaying(state)
    }

    private fun bindPlayStopButton(view: View, controls: MobileControls) {
        view.setOnClickListener {
            controls.showControls()

            // The choice is made from the stored state at tap time, so a tap sends stop while
            // playing and restart otherwise.
            if (state.isPlaying) {
                controls.stop()
            } else {
                controls.restart()
            }
        }
    }

    private fun setPlaying(state: ControlsState) {
        playStopButton.isSelected = state.isPlaying
    }
}
