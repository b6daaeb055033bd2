/*
 * Keeps the play/pause button's selected flag equal to whether playback is running, and on tap
 * reveals the controls and then pauses or resumes. bindView applies the held state and installs
 * the click listener. After that, renderState touches the button only when the playing flag
 * changes.
 */
package dk.tv2.player.mobile.controls.components.pause

import android.view.View
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class PauseComponent(
    private val playPauseButton: View
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setPlaying(state)
        bindPlayPauseButton(playPauseButton, controls)
    }

    override fun renderState(newState: ControlsState) {
        // Other state fields are ignored, so changes to them cause no view update.
        if (newState.isPlaying != state.isPlaying) {
            setPlaying(newState)
        }
    }

    private fun bindPlayPauseButton(button: View, controls: MobileControls) {
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                controls.showControls()
                // `state` is read when the tap happens, not at bind time, so the toggle follows
                // whatever playing flag the component holds at that moment.
                if (state.isPlaying) {
                    controls.pause()
                } else {
                    controls.resume()
                }
            }
        })
    }

    private fun setPlaying(state: ControlsState) {
        // Selected while playing, not selected while paused.
        playPauseButton.isSelected = state.isPlaying
    }
}
