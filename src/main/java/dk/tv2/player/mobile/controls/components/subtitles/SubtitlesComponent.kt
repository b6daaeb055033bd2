/*
 * Subtitles toggle button. bindView wires the click and applies both flags from the stored state.
 * After that, renderState updates availability and enabled separately, each only when its own flag
 * changes.
 */
package dk.tv2.player.mobile.controls.components.subtitles

import android.view.View

import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.controls.hide
import dk.tv2.player.mobile.controls.show

internal class SubtitlesComponent(private val subtitlesButton: View) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        bindSubtitlesButton(subtitlesButton, controls)
        setSubtitlesAvailable(state)
        setSubtitlesEnabled(state)
    }

    override fun renderState(newState: ControlsState) {
        if (newState.isSubtitlesAvailable != state.isSubtitlesAvailable) {
            setSubtitlesAvailable(newState)
        }
        if (newState.isSubtitlesEnabled != state.isSubtitlesEnabled) {
            setSubtitlesEnabled(newState)
        }
    }

    private fun setSubtitlesAvailable(state: ControlsState) {
        // Availability decides whether the button is shown at all, while enabled only drives its
        // selected look.
        if (state.isSubtitlesAvailable) subtitlesButton.show() else subtitlesButton.hide()
    }

    private fun setSubtitlesEnabled(state: ControlsState) {
        subtitlesButton.isSelected = state.isSubtitlesEnabled
    }

    private fun bindSubtitlesButton(view: View, controls: MobileControls) {
        view.setOnClickListener {
            controls.showControls()

            // The click does not set isSelected itself; the button's look changes only when
            // renderState receives the new flag.
            if (state.isSubtitlesEnabled) {
                controls.disableSubtitles()
            } else {
                controls.enableSubtitles()
            }
        }
    }
}
