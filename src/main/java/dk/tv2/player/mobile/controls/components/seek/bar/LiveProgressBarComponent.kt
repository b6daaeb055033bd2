/*
 * Fills a live progress bar from the current programme's EPG entry. Max is set to the programme
 * stop, and progress is passed start, stop and the current time in seconds from the TimeProvider.
 * Both setters do nothing when the state has no EPG entry. Any difference between the new and held
 * state refreshes both values and reads the clock again.
 */
package dk.tv2.player.mobile.controls.components.seek.bar

import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.utils.time.TimeProvider
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.utils.seekbar.LiveProgressBar

internal class LiveProgressBarComponent(
    private val liveProgressBar: LiveProgressBar,
    private val timeProvider: TimeProvider
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setDuration(state)
        setPosition(state, liveProgressBar)
        bindProgressBar(liveProgressBar)
    }

    override fun renderState(newState: ControlsState) {
        // The whole objects are compared, so a change in any field, such as position, triggers a
        // refresh.
        if (state != newState) {
            setPosition(newState, liveProgressBar)
            setDuration(newState)
        }
    }

    private fun bindProgressBar(progressBar: LiveProgressBar) {
        progressBar.setAccentColor(Tv2Player.getPlayerConfig().accentColor)
    }

    private fun setPosition(state: ControlsState, progressBar: LiveProgressBar) {
        state.epg?.let {
            // The clock is read on each call, so the current time is taken at render time, not at
            // bind time.
            progressBar.setProgress(it.start, it.stop, timeProvider.getTimeSeconds())
        }
    }

    private fun setDuration(state: ControlsState) {
        state.epg?.let {
            // Max is the stop value itself, not the stop minus the start.
            liveProgressBar.setMax(it.stop)
        }
    }
}
