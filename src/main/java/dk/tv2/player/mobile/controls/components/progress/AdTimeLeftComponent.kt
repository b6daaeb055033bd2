/*
 * Shows the remaining ad time as minutes and seconds through a formatted string resource. bindView
 * does nothing, so no text appears until a render where position or duration differs from the held
 * state.
 */
package dk.tv2.player.mobile.controls.components.progress

import android.widget.TextView
import dk.tv2.player.mobile.R
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

internal class AdTimeLeftComponent(
    private val adTimeLeftTextView: TextView
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) { }

    override fun renderState(newState: ControlsState) {
        if (newState.position != state.position || newState.duration != state.duration) {
            showTimeLeft(newState)
        }
    }

    private fun showTimeLeft(newState: ControlsState) {
        val millisPerSecond = 1000L
        // Each value is cut to whole seconds before subtracting, e.g. duration 30500 ms and
        // position 12900 ms give 30 - 12 = 18 s.
        val timeLeftInSec = newState.duration / millisPerSecond - newState.position / millisPerSecond
        val secondsPerMinute = 60L
        val secondsLeft = timeLeftInSec % secondsPerMinute
        // For 125 s left this gives 2 minutes and 5 seconds, both passed as Longs to the format
        // string.
        val minutesLeft = timeLeftInSec / secondsPerMinute
        val text = adTimeLeftTextView.resources.getString(R.string.ad_remaining_time_text, minutesLeft, secondsLeft)

        adTimeLeftTextView.text = text
    }
}
