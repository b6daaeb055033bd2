/*
 * Drives a season button whose text and click behaviour come from the state's season entry.
 * Visibility is recomputed on every render and is GONE when the season is empty. Title and
 * listener are rebuilt only when the season differs from the held one.
 */
package dk.tv2.player.mobile.controls.components.season

import android.view.View
import android.widget.TextView
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent
import dk.tv2.player.mobile.controls.isEmpty

internal class SeasonComponent(
        private val seasonButton: TextView
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
    }

    override fun renderState(newState: ControlsState) {
        val emptySeason = newState.season.isEmpty()

        // This runs even when the season is unchanged, so visibility always matches the newest
        // state.
        seasonButton.visibility = if (emptySeason) View.GONE else View.VISIBLE

        if (newState.season != state.season) {
            newState.season.apply {
                // With more than one season, a tap calls the season's callback. Otherwise the
                // compound drawables are cleared and the listener does nothing, so a tap has no
                // effect.
                if (seasonCount > 1)
                    seasonButton.setOnClickListener {
                        clickCallback()
                    }
                else {
                    seasonButton.setCompoundDrawables(null, null, null, null)
                    seasonButton.setOnClickListener {

                    }
                }
                seasonButton.text = title
            }
        }
    }
}
