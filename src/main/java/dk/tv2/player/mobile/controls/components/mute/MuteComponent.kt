/*
 * Mirrors a muted flag from the controls' state onto the button's selected look and, outside the
 * Play platform, turns clicks into mute requests to the controls.
 */
package dk.tv2.player.mobile.controls.components.mute

import android.view.View
import dk.tv2.player.core.PlatformType
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.getPlatformType
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class MuteComponent(
    private val muteButton: View
) : BaseControlsComponent() {

    override fun renderState(newState: ControlsState) {
        // Skips the view update when the muted flag matches the component's current state.
        if (newState.isMuted != state.isMuted) {
            showMuteButton(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        // On the Play platform the button is hidden and never gets a click listener.
        if (Tv2Player.getPlayerConfig().platform.getPlatformType() == PlatformType.Play) {
            muteButton.visibility = View.GONE
        } else {
            muteButton.setOnClickListener {
                // Toggles between full volume and muted
                val muteValue = if (state.isMuted) 100 else 0
                controls.changeMute(muteValue)
            }
        }
    }

    private fun showMuteButton(newState: ControlsState) {
        muteButton.isSelected = newState.isMuted
    }
}
