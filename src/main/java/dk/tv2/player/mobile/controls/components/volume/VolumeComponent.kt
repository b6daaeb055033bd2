/*
 * Shows a mute button and an optional volume seek bar on the Play platform and hides both
 * elsewhere. User actions go out through MobileControls.changeMute and onVolumeChanged. Incoming
 * state is drawn back onto the widgets in renderState: the mute button's selected flag follows
 * isMuted, and the bar follows volume.
 */
package dk.tv2.player.mobile.controls.components.volume

import android.view.View
import android.widget.SeekBar
import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.PlatformType
import dk.tv2.player.core.getPlatformType
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class VolumeComponent(private val playMuteButton: View, private val playVolumeSeekBar: SeekBar? = null) :
    BaseControlsComponent() {

    companion object {
        private const val MAX_VOLUME = 100
        private const val MUTE_VOLUME = 0
    }

    private var ignoreFirstChange: Boolean = false

    override fun renderState(newState: ControlsState) {
        // The two checks are independent, so a state change that toggles mute and changes volume
        // runs both updates.
        if (newState.isMuted != state.isMuted) {
            updateMuteComponents(newState)
        }
        if (newState.volume != state.volume) {
            updateVolumeProgress(newState)
        }
    }

    override fun bindView(controls: MobileControls) {
        // Only the Play platform wires listeners; on any other platform both widgets are set to
        // GONE and never respond.
        if (Tv2Player.getPlayerConfig().platform.getPlatformType() == PlatformType.Play) {
            playMuteButton.visibility = View.VISIBLE
            playMuteButton.setOnClickListener {
                // The value passed toggles mute: when muted it sends the stored volume to unmute,
                // otherwise it sends 0.
                controls.changeMute(if (state.isMuted) state.volume else MUTE_VOLUME)
            }

            playVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                private var userVolume = MAX_VOLUME

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        userVolume = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    return
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The volume is reported once, when the drag ends, using the bar's final
                    // progress rather than each intermediate step.
                    controls.onVolumeChanged(playVolumeSeekBar.progress)
                }

            })
        } else {
            playMuteButton.visibility = View.GONE
            playVolumeSeekBar?.visibility = View.GONE
        }
    }

    private fun updateMuteComponents(newState: ControlsState) {
        playMuteButton.isSelected = newState.isMuted
        // While muted the bar shows 0 but state.volume keeps the previous level, which is what
        // unmuting sends back.
        playVolumeSeekBar?.progress = if (newState.isMuted) MUTE_VOLUME else newState.volume
    }

    private fun updateVolumeProgress(newState: ControlsState) {
        ignoreFirstChange = true
        playMuteButton.isSelected = newState.isMuted
        playVolumeSeekBar?.progress = if (newState.isMuted) MUTE_VOLUME else newState.volume
    }

}
