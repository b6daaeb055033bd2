/*
 * Shows ad playback progress on a ProgressBar tinted with the configured ad colour. bindView sets
 * max and progress from the held state and applies the tint. renderState then updates progress and
 * max separately, each only when its value differs from the held state.
 */
package dk.tv2.player.mobile.controls.components.progress

import android.content.res.ColorStateList
import android.widget.ProgressBar
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class AdProgressBarComponent(
    private val adProgressBar: ProgressBar
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setPosition(state)
        setDuration(state)
        // The tint is applied once at bind and is not changed by later renders.
        adProgressBar.progressTintList = ColorStateList.valueOf(Tv2Player.getPlayerConfig().adColor)
    }

    override fun renderState(newState: ControlsState) {
        if (newState.position != state.position) {
            setPosition(newState)
        }
        if (newState.duration != state.duration) {
            setDuration(newState)
        }
    }

    private fun setPosition(state: ControlsState) {
        // The Long position is narrowed with toInt and shares its unit with max, so the fill is
        // position over duration.
        adProgressBar.progress = state.position.toInt()
    }

    private fun setDuration(state: ControlsState) {
        adProgressBar.max = state.duration.toInt()
    }
}
