/*
 * Puts the configured skip length, in whole seconds, on a backward and a forward button, and seeks
 * by that length when one is tapped. The length is read from the player config once, when bindView
 * wires the listeners. Each tap checks its target against the stored position and duration before
 * calling seekTo, and renderState does nothing.
 */
package dk.tv2.player.mobile.controls.components.seek.button

import android.widget.TextView

import dk.tv2.player.core.Tv2Player
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class SeekButtonComponent(
    private val skipBackwardButton: TextView,
    private val skipForwardButton: TextView
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        bindSeekButton(skipBackwardButton, skipForwardButton, controls)
    }

    override fun renderState(newState: ControlsState) {
        // Nothing
    }

    private fun bindSeekButton(
        skipBackwardButton: TextView,
        skipForwardButton: TextView,
        controls: MobileControls
    ) {
        val skipDuration = Tv2Player.getPlayerConfig().playbackSkipDuration
        // Integer division truncates, so 10000 ms gives "10" and 15500 ms gives "15".
        val seconds = skipDuration / ONE_SECOND_IN_MILLIS
        skipBackwardButton.text = seconds.toString()
        skipForwardButton.text = seconds.toString()

        skipBackwardButton.setOnClickListener { skipDuration(-skipDuration, controls) }
        skipForwardButton.setOnClickListener { skipDuration(skipDuration, controls) }
    }

    private fun skipDuration(skipDuration: Long, controls: MobileControls) {
        if (canSkip(skipDuration)) {
            controls.seekTo(state.position + skipDuration)
        }
    }

    private fun canSkip(skipDuration: Long): Boolean {
        val durationMs = state.duration
        val nextSeekPosition = state.position + skipDuration
        // Out-of-range skips are dropped rather than clamped: at position 4000, a 10000 ms
        // backward skip targets -6000 and does nothing, and so does any forward target at or past
        // the duration.
        return nextSeekPosition >= 1 && nextSeekPosition < durationMs
    }

    companion object {
        private const val ONE_SECOND_IN_MILLIS = 1_000
    }
}
